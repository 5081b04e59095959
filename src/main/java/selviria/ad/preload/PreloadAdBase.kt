package selviria.ad.preload

import selviria.ad.data.AdConfig
import selviria.ad.repository.AdConfigManager

/**
 * Base of the preload loaders AdPreloadManager runs: load(config) binds the config and asks the
 * subclass to fetch; a fetched ad goes into the pool with cache(ad), a failure is reported by fail().
 * status: 0 idle, 1 loading, 2 loaded.
 */
abstract class PreloadAdBase {
    companion object {
        const val TAG = "adPreload"
    }

    lateinit var adConfig: AdConfig
    var successCallback: () -> Unit = {}
    var status = 0
    var cacheable = true
    var errorStatus = 0
    var errorCode = 0
    var errorMessage = ""
    var preApply = 0

    fun load(config: AdConfig) {
        status = 1
        onConfigLoaded(config)
    }

    open fun onConfigLoaded(contentObj: AdConfig) {
        bindConfig(contentObj)
    }

    fun bindConfig(config: AdConfig) {
        adConfig = config
    }

    /** Puts a fetched ad into the pool under the config's pos id. */
    protected fun cache(ad: Any, extra: Map<String, Any>? = null) {
        successCallback.invoke()
        status = 2
        if (extra == null) AdPreloadManager.addCache(adConfig, ad) else AdPreloadManager.addCacheWithExtra(adConfig, ad, extra)
        AdConfigManager.reportPreApplySuccess(1, adConfig.posid, adConfig.adtype, adConfig.reportData)
    }

    protected fun fail(code: Int, message: String) {
        errorStatus = 7
        errorCode = code
        errorMessage = message
        AdConfigManager.reportPreFail(code, message, adConfig.posid, adConfig.adtype, adConfig.reportData)
        release()
    }

    fun release() {
        status = 0
        cacheable = false
    }
}

/** Loader of a source no ad view of this app shows: its preload is reported as failed, nothing is pooled. */
open class UnservedPreloadAd : PreloadAdBase() {
    override fun onConfigLoaded(contentObj: AdConfig) {
        super.onConfigLoaded(contentObj)
        fail(-1, "${javaClass.simpleName}: source not shown by this app")
    }
}
