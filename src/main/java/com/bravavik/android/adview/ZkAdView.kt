/*
 * Wraps a reward-video ad behind the AdBaseAd lifecycle. create either takes a preloaded ad from
 * AdPreloadManager or parses the slot config and starts an asynchronous load through
 * RewardVideoLoader. loadAD then shows whichever ad is ready, preferring the preloaded one over a
 * loaded cachedAd. If neither is ready, loadAD sets pendingLoad so the load callback shows the ad
 * when it arrives. Showing uses the container's Activity or BaseActivity.getContext(), and falls
 * back to the application context when both are missing.
 */
package com.bravavik.android.adview

import ad.AdView
import android.app.Activity
import android.view.ViewGroup
import com.android.sdk.lib.common.BaseActivity
import com.bravavik.android.rewardvideo.AdInteractionListener
import com.bravavik.android.rewardvideo.AdLoadListener
import com.bravavik.android.rewardvideo.RewardVideoLoader
import selviria.ad.AdViewFactory
import selviria.ad.preload.AdPreloadManager
import selviria.ad.repository.AdConfigManager
import selviria.ad.type.AdBaseAd
import selviria.ad.video.RewardVideoAd
import selviria.ad.zhike.ZKAdSlot

class ZkAdView : AdBaseAd() {
    private var zkAdSlot: ZKAdSlot? = null
    private var adLoader: RewardVideoLoader? = null
    /**
     * Ad delivered by this instance's own load; it is set back to null right after it is handed to
     * show.
     */
    private var cachedAd: RewardVideoAd? = null
    /**
     * Set only by tryUsePreload; when present, loadAD shows it before any cachedAd.
     */
    private var preloadedAd: RewardVideoAd? = null
    /**
     * Set by loadAD when no ad is ready yet; onAdLoaded reads it to decide whether to show the ad
     * immediately.
     */
    private var pendingLoad = false
    private var hostActivity: Activity? = null

    override fun create(posId: String, sspName: String, intType: Int): AdView {
        // 调用父类的方法设置各种信息
        setSspName(sspName)
        setStrategyId(intType)
        setPosId(posId)

        // 尝试使用预加载的广告
        if (tryUsePreload()) {
            // A preload hit returns before super.create and the config load, so onAdRequest is not
            // invoked on this path.
            AdConfigManager.reportApplyCache(sspName, intType, getRequestId(), posId)
            return this
        }

        // 走父类的正常创建流程
        super.create(posId, sspName, intType)

        // A missing config or missing assets reports error 404 through onAdError and returns
        // without starting any load.
        val config = AdConfigManager.getAdConfig(sspName, intType)?.assets ?: run {
            val msg = "assets note is empty!"
            setErrorCode(404)
            setErrorMsg(msg)
            getOnAdError().invoke()
            return this
        }

        zkAdSlot = AdConfigManager.gson.fromJson(config, ZKAdSlot::class.java)
        zkAdSlot?.sspName = sspName
        zkAdSlot?.strategyId = intType

        // onAdRequest fires before the null check, so a slot that Gson parses to null still
        // reports a request but never loads.
        getOnAdRequest().invoke()
        if (zkAdSlot == null) return this

        adLoader = RewardVideoLoader(AdViewFactory.app)
        adLoader?.loadRewardVideo(zkAdSlot!!, object : AdLoadListener {
            override fun onAdLoaded(ad: RewardVideoAd?) {
                cachedAd = ad
                attachAdListeners(cachedAd)
                // If loadAD already ran, show now; otherwise the ad waits in cachedAd until loadAD
                // picks it up.
                if (pendingLoad) {
                    // A null ad returns from the callback; with no Activity available, the
                    // application context is used instead.
                    if (showAd(cachedAd ?: return)) {
                        cachedAd = null
                    } else {
                        cachedAd?.show(AdViewFactory.app)
                        cachedAd = null
                    }
                }
            }

            override fun onError(code: Int, errorMessage: String) {
                setErrorCode(code)
                setErrorMsg(errorMessage)
                getOnAdError().invoke()
            }

            override fun onRewardVideoCached() {}
        })

        return this
    }

    /**
     * Returns true only when preloading is configured for this ssp name and strategy and the pool
     * yields a RewardVideoAd; it then marks the view as loaded with load type 2. On a miss it
     * reports the miss and calls onPreloadMiss.
     */
    fun tryUsePreload(): Boolean {
        val shouldPreload = AdConfigManager.checkIsPreload(getSspName(), getStrategyId())
        if (!shouldPreload) return false

        val ad = AdPreloadManager.pollAd(getPreloadKey()) as? RewardVideoAd
        if (ad != null) {
            preloadedAd = ad
            setLoadType(2)
            setLoaded(true)
            setLoading(false)
            return true
        }

        AdConfigManager.reportNoS(getSspName(), getStrategyId(), getRequestId(), getScript()?.contentObj?.reportData)
        onPreloadMiss()
        return false
    }

    fun showAd(ad: RewardVideoAd?) : Boolean {
        // hostActivity recorded by loadAD wins, else BaseActivity.getContext(); returns false only
        // when both are null, and a null ad still yields true.
        val activity: Activity? = hostActivity ?: BaseActivity.getContext()
        if (activity != null) {
            ad?.show(activity)
            return true
        } else {
            return false
        }
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun loadAD(container: ViewGroup, isSelf: Boolean) {
        super.loadAD(container, isSelf)
        // Recorded so showAd can present on the container's Activity; a non-Activity context
        // leaves it null.
        hostActivity = if (container.context is Activity) container.context as Activity else null
        when {
            preloadedAd != null -> {
                attachAdListeners(preloadedAd)
                // Overwrites the preloaded ad slot's ssp name and strategy id with this view's
                // values.
                preloadedAd?.getAdSlot()?.sspName = getSspName()
                preloadedAd?.getAdSlot()?.strategyId = getStrategyId()
                if (!showAd(preloadedAd)) {
                    preloadedAd?.show(AdViewFactory.app)
                }
            }

            cachedAd != null -> {
                if (showAd(cachedAd ?: return)) {
                    cachedAd = null
                } else {
                    cachedAd?.show(AdViewFactory.app)
                    cachedAd = null
                }
            }

            else -> {
                // Nothing is ready yet; onAdLoaded shows the ad on arrival only when isSelf was
                // true here.
                pendingLoad = isSelf
            }
        }
    }

    fun attachAdListeners(ad: RewardVideoAd?) {
        ad?.setInteractionListener(object : AdInteractionListener {
            override fun onAdShow() {
                getOnAdShow().invoke()
            }

            override fun onAdVideoBarClick() {
                getOnAdClick().invoke()
            }

            override fun onAdClose() {
                getOnAdClose().invoke()
            }

            // A completed video fires onVideoComplete and then onReward.
            override fun onVideoComplete() {
                getOnVideoComplete().invoke()
                getOnReward().invoke()
            }

            override fun onVideoError() {}
        })
    }
}
