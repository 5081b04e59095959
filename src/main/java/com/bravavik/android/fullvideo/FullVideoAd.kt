/*
 * Wraps a full-screen video ad from the mediation SDK in the proxy's ad lifecycle. create either
 * reuses a ready preloaded ad or starts a load, and the load waits for the SDK config when it is
 * not yet available. loadAD shows an ad that is already ready, or stores showWhenReady so the load
 * callback shows it on arrival. Show, click, close and completion events are passed to the proxy's
 * listeners. destroy releases both ad objects and removes the config callback.
 */
package com.bravavik.android.fullvideo

import ad.AdView
import ad.ac.a.d.ADMA
import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo
import com.bravavik.android.adinfo.AdInfoConverter
import com.bravavik.android.adproxy.AdFrameLayoutProxy
import com.bravavik.android.common.Logger
import com.bravavik.android.common.UserManager

class FullVideoAd : AdFrameLayoutProxy() {
    /**
     * Set only in onFullVideoAdLoad, so it stays null until a fresh load succeeds.
     */
    private var fullVideoAd: GMFullVideoAd? = null
    /**
     * Set only by create when the peeked ad is ready; loadAD prefers it over fullVideoAd.
     */
    private var preloadedFullVideoAd: GMFullVideoAd? = null
    /**
     * Written by loadAD when no ready ad exists, then read by the load callback to decide whether
     * to show right away.
     */
    private var showWhenReady = false
    /**
     * Comes from the container's context in loadAD; it is null when that context is not an
     * Activity, and showFullAd then falls back to getCurrentActivity.
     */
    private var activity: Activity? = null

    override fun create(posId: String, sspName: String, adCount: Int): AdView {
        setSspName(sspName)
        setAdCount(adCount)
        setPosId(posId)
        // A cached ad is used only if it reports isReady; a missing or unready one falls through
        // to a fresh load.
        val preloadedAd = peekPreloadedAd() as GMFullVideoAd?
        if (preloadedAd != null && preloadedAd.isReady) {
            this.preloadedFullVideoAd = preloadedAd
            markAdReady()
            reportApplyCache()
            // Returns before super.create, so no load request is made on this path.
            return this
        }
        super.create(posId, sspName, adCount)
        loadWhenConfigReady()
        return this
    }

    private fun loadWhenConfigReady() {
        // Loads at once when the config is present; otherwise the registered callback starts the
        // load later.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.tag("TTMediationRewardAd").info("load ad 当前config配置存在，直接加载广告")
            loadFullVideo()
        } else {
            Logger.tag("TTMediationRewardAd").info("load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * 配置加载成功回调
     */
    private val configCallback: GMSettingConfigCallback = object : GMSettingConfigCallback {
        override fun configLoad() {
            loadFullVideo()
            // Unregisters itself after the first load, so a later config event does not start a
            // second load.
            GMMediationAdSdk.unregisterConfigCallback(this)
        }
    }

    /**
     * 处理聚合全屏视频的回调
     */
    private fun showFullAd(ad: GMFullVideoAd?): Boolean {
        // Prefers the activity recorded by loadAD.
        val activity = activity ?: getCurrentActivity()
        if (activity != null) {
            ad?.setFullVideoAdListener(object : GMFullVideoAdListener {
                override fun onFullVideoAdShow() {
                    // 103 is passed to ADMA.d unchanged.
                    val reportBean = ADMA.d(ad, 103)
                    // Impression data is stored before the show listener runs.
                    setImpressionData(reportBean)
                    getAdShowListener().invoke(AdInfoConverter.toAdInfo(ad))
                }

                override fun onFullVideoAdShowFail(p0: AdError) {}

                override fun onFullVideoAdClick() {
                    getAdClickListener().invoke()
                }

                override fun onFullVideoAdClosed() {
                    getAdCloseListener().invoke()
                }

                override fun onVideoComplete() {
                    // Completion fires the video-complete listener and then the ad-end listener.
                    getVideoCompleteListener().invoke()
                    getAdEndListener().invoke()
                }

                override fun onVideoError() {
                }

                override fun onSkippedVideo() {
                }

                override fun onRewardVerify(p0: RewardItem) {
                }

            })
            ad?.showFullAd(activity)
        }
        return activity != null
    }


    override fun destroy() {
        super.destroy()
        preloadedFullVideoAd?.destroy()
        fullVideoAd?.destroy()
        // Also removes the callback when destroy happens before the config arrives, so no load
        // starts afterwards.
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun loadAD(container: ViewGroup, showWhenReady: Boolean) {
        super.loadAD(container, showWhenReady)
        this.activity = container.context as? Activity
        // A preloaded ad takes priority; if neither ad is ready, nothing is shown yet.
        val ad = preloadedFullVideoAd ?: fullVideoAd
        if (ad != null && ad.isReady) {
            showFullAd(ad)
        } else {
            // If this is false, a later load stores the ad without showing it, and a later loadAD
            // call can show it.
            this.showWhenReady = showWhenReady
        }
    }

    private fun loadFullVideo() {
        // Creates a new ad object on each call, bound to the host activity and the current posId.
        val fullVideo = GMFullVideoAd(getHostActivity(), getPosId())
        fullVideo.loadAd(
            GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(UserManager.getUserId().toString())
                .setMuted(false)
                .setBidNotify(true)
                .setOrientation(1)
                .build(),
            object : GMFullVideoAdLoadCallback {
                override fun onFullVideoAdLoad() {
                    // Stored before the listeners run, so loadAD can find it from then on.
                    fullVideoAd = fullVideo
                    getAdLoadedListener().invoke()
                    if (showWhenReady) {
                        showFullAd(fullVideoAd!!)
                    }
                }

                override fun onFullVideoLoadFail(adError: AdError) {
                    // The code and message are stored before the failed listener fires, so that
                    // listener can read them.
                    setErrorCode(adError.code)
                    setErrorMsg(adError.message)
                    val tag = Logger.tag("TTMediationRewardAd")
                    tag.error("请求广告失败 showId：" + getPosId() + " " + getErrorMsg())
                    getAdFailedListener().invoke()
                }

                override fun onFullVideoCached() {}
            })
    }
}
