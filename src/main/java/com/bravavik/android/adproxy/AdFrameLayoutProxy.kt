/*
 * An abstract ad object that sends request, show and stop calls to AdManagerHelper using the slot
 * config and view it inherits, and hands out ads that were preloaded earlier. attachAdListener
 * registers a callback that attaches a container and requests the ad again. Both takePreloadedAd
 * and peekPreloadedAd poll AdPreloadManager and store the result through attachPreloadAd. Only
 * takePreloadedAd marks the ad ready. A miss is reported and then goes to onPreloadMiss. The
 * report helpers pass this ad's slot id, type, key and source to AdConfigManager.
 */
package com.bravavik.android.adproxy

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.android.sdk.lib.common.BaseActivity
import com.android.sdk.loader.ProxyMethodCall
import com.bravavik.android.adcontrol.AdManagerHelper
import selviria.ad.AdViewFactory
import selviria.ad.preload.AdPreloadManager
import selviria.ad.repository.AdConfigManager
import selviria.ad.type.AdBaseAd

/**
 * AdManager 调用的代理基类
 */
abstract class AdFrameLayoutProxy : AdBaseAd() {

    /**
     * 请求广告
     */
    open fun requestAd() {
        AdManagerHelper.registerView(adSlotConfig, adView)
    }

    /**
     * 注册广告回调
     */
    open fun attachAdListener() {
        AdManagerHelper.registerVideo(adSlotConfig, this, object : ProxyMethodCall {
            override fun call(objects: Array<out Any>?) {
                val targetAd = objects?.get(0)
                val container = objects?.get(1) as? ViewGroup
                // The === identity check means a callback carrying another ad object is ignored. A
                // non-ViewGroup second argument is also ignored, because the safe cast yields
                // null.
                if (targetAd === this@AdFrameLayoutProxy && container != null) {
                    attachContainer(container)
                    refreshAd()
                }
            }
        })
    }

    /**
     * 释放广告资源
     */
    open fun releaseAd() {
        AdManagerHelper.stopAd(adView)
    }

    /**
     * 展示广告
     */
    open fun showAd(targetWidth: Int) {
        AdManagerHelper.startAd(adSlotConfig, adView, targetWidth)
    }


    fun getCurrentActivity(): Activity? {
        return BaseActivity.getContext()
    }

    /**
     * Returns null when the slot is not set up for preload. On a hit it marks the ad ready. On a
     * miss it reports the miss, calls onPreloadMiss and returns null.
     */
    fun <T> takePreloadedAd(): T? {
        if (!AdConfigManager.checkIsPreload(adSlotId, adSlotType)) {
            return null
        }
        attachPreloadAd(AdPreloadManager.pollPreloadedAd(adKey))
        val cacheItem = preloadAd
        val preloadedAd = cacheItem?.ad
        if (preloadedAd != null) {
            markAdReady()
            // T is erased, so this cast checks nothing at runtime, and a type mismatch only fails
            // where the caller uses the result.
            return preloadedAd as? T?
        }
        AdConfigManager.reportNoS(
            adSlotId,
            adSlotType,
            adSource,
            script?.contentObj?.reportData,
        )
        onPreloadMiss()
        return null
    }

    /**
     * Same path as takePreloadedAd, but a hit leaves the state, ready and loading flags untouched.
     */
    fun <T> peekPreloadedAd(): T? {
        if (!AdConfigManager.checkIsPreload(adSlotId, adSlotType)) {
            return null
        }
        attachPreloadAd(AdPreloadManager.pollPreloadedAd(adKey))
        val cacheItem = preloadAd
        val preloadedAd = cacheItem?.ad
        if (preloadedAd != null) {
            return preloadedAd as? T?
        }
        AdConfigManager.reportNoS(
            adSlotId,
            adSlotType,
            adSource,
            script?.contentObj?.reportData,
        )
        onPreloadMiss()
        return null
    }

    fun getHostActivity(): Activity {
        return AdViewFactory.getActivity()
    }

    fun markAdReady() {
        // These three flags are set together and only on a preload hit.
        setState(2)
        setReady(true)
        setLoading(false)
    }

    /**
     * These one-line wrappers call the open methods, so subclass overrides of requestAd,
     * attachAdListener and releaseAd take effect.
     */
    fun refreshAd() {
        requestAd()
    }

    fun bindAdCallback() {
        attachAdListener()
    }

    fun reportApplyCache() {
        AdConfigManager.reportApplyCache(
            adSlotId,
            adSlotType,
            adSource,
            adKey,
            preloadAd?.adConfig,
        )
    }

    fun reportRenderFail() {
        AdConfigManager.reportRenderFail(
            adSlotId,
            adSlotType,
            adKey = adKey,
            adSource = adSource,
            reportData = script?.contentObj?.reportData,
        )
    }

    fun reportRenderSuccess() {
        AdConfigManager.reportRenderSuccess(
            adSlotId,
            adSlotType,
            adKey,
            adSource,
            script?.contentObj?.reportData,
        )
    }

    fun releaseAdResources() {
        releaseAd()
    }

    open fun startOpt(adType: Int, ecpm: String = "0") {
        Log.d("AdFrameLayoutProxy", "action = AdManager start")
        val adSlot = adSlotConfig
        // Text that does not parse becomes 0: "12.5" gives 12.5f and "abc" gives 0f. A null slot
        // config skips this step but still shows the ad.
        adSlot?.setEcpm(runCatching { ecpm.toFloat() }.getOrElse { 0f })
        // adType is passed through as the targetWidth argument of showAd.
        showAd(adType)
    }
}
