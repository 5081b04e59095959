/*
 * Wraps a UnifiedBannerView so the banner can come either from the preload cache or from a fresh
 * request, and places it into a host container. create picks the source, and loadAD puts whichever
 * view exists into the container. The listener callbacks forward clicks, exposure, close, receive
 * and errors to the base class hooks. If loadAD runs before a fresh banner has arrived,
 * showOnReceive defers adding it until onADReceive.
 */
package com.bravavik.android.gdt

import ad.AdView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.sdk.lib.common.BaseActivity
import com.bravavik.android.ad.AdInstance
import com.bravavik.android.adproxy.AdLogger
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import selviria.ad.preload.AdCacheHelper
import selviria.ad.repository.AdConfigManager
import selviria.ad.type.AdBaseAd

class GdtBannerAd : AdBaseAd(), UnifiedBannerADListener {
    @JvmField
    val logTag = "GdtBannerAd"

    @JvmField
    var bannerView: UnifiedBannerView? = null
    @JvmField
    var preloadedBannerView: UnifiedBannerView? = null
    /**
     * Set by loadAD when no banner view exists yet, so that onADReceive then adds bannerView to
     * the container itself.
     */
    @JvmField
    var showOnReceive = false

    override fun create(posId: String, sspName: String, groupIndex: Int): AdView {
        _sspName = sspName
        _index = groupIndex
        _posId = posId

        // A cached banner skips the base create and the network request entirely; only the fresh
        // path calls super.create and starts loadAD.
        if (tryUsePreloaded()) {
            AdConfigManager.reportApplyCache(sspName, groupIndex, getSspName(), posId)
        } else {
            super.create(posId, sspName, groupIndex)
            bannerView = UnifiedBannerView(BaseActivity.getActivity(), posId, this)
            bannerView?.setRefresh(0)
            bannerView?.loadAD()
        }

        return this
    }

    /**
     * Releases both the fresh and the preloaded view, since either field may be set depending on
     * which path create took.
     */
    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        preloadedBannerView?.destroy()
    }

    /**
     * Returns true only when this slot is configured for preloading and the cache held an
     * AdInstance; that instance's banner view is taken over and the instance is attached to this
     * ad. A preload slot with an empty cache reports the miss and calls loadFallback but still
     * returns false, so create also starts its own request.
     */
    fun tryUsePreloaded(): Boolean {
        if (AdConfigManager.checkIsPreload(getPosId(), getIndex())) {
            val provider = AdCacheHelper.pollAd(cacheKey)
            if (provider is AdInstance) {
                preloadedBannerView = provider.bannerView
                status = 2
                this.fromCache = true
                isShowing = false
                provider.attachAd(this)
                return true
            } else {
                AdConfigManager.reportNoS(getPosId(), getIndex(), getSspName(), getScript()?.contentObj?.reportData)
                loadFallback()
            }
        }
        return false
    }


    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun loadAD(container: ViewGroup, showOnReceive: Boolean) {
        super.loadAD(container, showOnReceive)

        // The preloaded view takes priority; existing children are cleared first so the container
        // holds only this banner.
        if (preloadedBannerView != null) {
            bindContainer(container)
            container.removeAllViews()
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            container.addView(preloadedBannerView)
        } else if (bannerView != null) {
            isShowing = false
            bindContainer(container)
            container.removeAllViews()
            container.addView(bannerView)
        } else {
            // With no view yet, the container is bound now and the flag records whether
            // onADReceive should add the banner once it loads.
            bindContainer(container)
            this.showOnReceive = showOnReceive
        }
    }

    override fun onADClicked() {
        Log.i(logTag, "onADClicked")
        onClick.invoke()
    }

    override fun onADClosed() {
        Log.i(logTag, "onADClosed")
        // Views are removed and the container hidden only when it actually has children.
        container?.let {
            if (it.childCount > 0) {
                it.removeAllViews()
                it.visibility = View.GONE
            }
        }
        onClose.invoke()
    }

    override fun onADExposure() {
        Log.i(logTag, "onADExposure")
        onExposure.invoke()
    }

    override fun onADLeftApplication() {
        Log.i(logTag, "onADLeftApplication")
    }

    override fun onADReceive() {
        // Without the flag the received banner is not attached here; it is placed later, when
        // loadAD runs with bannerView already set.
        if (showOnReceive) {
            container?.addView(bannerView)
        }
        onReceive()
    }

    override fun onNoAD(error: AdError?) {
        // A null error leaves both fields null, and the log message then prints null for them.
        errorCode = error?.errorCode
        errorMsg = error?.errorMsg
        onError()
        AdLogger.instance.recordNoAd()

        val msg = String.format(
            "onNoAD, error code: %d, error msg: %s",
            error?.errorCode, error?.errorMsg
        )
        Log.i(logTag, msg)
    }
}
