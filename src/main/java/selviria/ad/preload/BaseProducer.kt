package selviria.ad.preload

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig

/**
 * Base of the GroMore producers: a preload loader whose fetch is preload(config); sizes and
 * activity come from the app, the pool entry carries the ad's extra info.
 */
abstract class BaseProducer : PreloadAdBase() {
    private var width = 0
    private var height = 0

    override fun onConfigLoaded(contentObj: AdConfig) {
        super.onConfigLoaded(contentObj)
        preload(contentObj)
    }

    open fun preload(contentObj: AdConfig) {
        bindConfig(contentObj)
    }

    /** Image size of the creative: the screen width, 3:2. */
    fun applyConfig(config: AdConfig) {
        bindConfig(config)
        val metrics = AdViewFactory.app.resources.displayMetrics
        width = metrics.widthPixels
        height = width * 2 / 3
    }

    fun context(): Activity = AdViewFactory.getActivity()

    fun activity(): Activity? = runCatching { AdViewFactory.getActivity() }.getOrNull()

    fun codeId(): String = adConfig.posid

    fun imageWidth(): Int = width

    fun imageHeight(): Int = height

    fun onLoadError(code: Int, msg: String?) = fail(code, msg ?: "")

    fun onAdCached(ad: Any, extra: Map<String, Any>) = cache(ad, extra)

    fun bindNativeAd(ad: GMNativeAd, extra: Map<String, Any>) = cache(ad, extra)

    fun onAdsLoaded() {
        status = 2
    }
}
