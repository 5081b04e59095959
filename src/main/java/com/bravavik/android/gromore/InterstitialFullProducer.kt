/*
 * Preloads one GroMore interstitial full-screen ad and reports it to the base producer. preload
 * runs the base preload and applyConfig before requestAd, so the slot is built after the config
 * has been applied. requestAd loads straight away when the SDK settings are ready, or registers
 * configCallback and loads once they arrive. The slot is portrait, sized from the base producer's
 * image width and height, and carries the user id. Success is reported only after the media is
 * cached; failures go to onLoadError.
 */
package com.bravavik.android.gromore

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.bravavik.android.adutil.AdExtraInfo
import com.bravavik.android.common.ActivityTracker
import com.bravavik.android.common.Logger
import com.bravavik.android.common.user.UserHolder
import selviria.ad.data.AdConfig
import selviria.ad.preload.BaseProducer

class InterstitialFullProducer : BaseProducer() {


    /**
     * It unregisters itself after the first settings load, so only one load is started from this
     * registration.
     */
    private val configCallback: GMSettingConfigCallback = object : GMSettingConfigCallback {
        override fun configLoad() {
            // 在config 回调中加载广告
            Logger.tag("TTMRewardVideoAdProducer").log("load ad 在config 回调中加载广告")
            loadAd();
            GMMediationAdSdk.unregisterConfigCallback(this)
        }

    }

    private fun loadAd() {
        // The producer's own activity is preferred; when it is null, whatever ActivityTracker
        // reports as the current activity is used.
        val activity = activity() ?: ActivityTracker.currentActivity()
        val ad = GMInterstitialFullAd(activity, codeId());
        val adSlot = GMAdSlotInterstitialFull.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度adn的个性化配置
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setImageAdSize(imageWidth().toInt(), imageHeight().toInt())// 根据广告平台选择的尺寸，传入同比例尺寸
            .setVolume(0.5f)
            .setUserID("${UserHolder.userId()}") // 个人信息的透传

            .setOrientation(1) // 竖屏
            .setBidNotify(true)
            .build()


        ad.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
            // The load event is ignored on purpose, and the ad is reported only after its video or
            // image is cached, in onInterstitialFullCached.
            override fun onInterstitialFullAdLoad() {}
            override fun onInterstitialFullCached() {
                // 广告视频/图片加载完成时回调
                onAdCached(ad, AdExtraInfo.adConfig(ad))
            }

            override fun onInterstitialFullLoadFail(adError: AdError) {
                // A null SDK message becomes an empty string before it is passed on.
                onLoadError(adError.code, adError.message ?: "")
            }

        })
    }

    fun requestAd() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            // 在config 配置存在的情况下直接加载广告
            Logger.tag("TTMRewardVideoAdProducer").log("load ad 当前config配置存在，直接加载广告")
            loadAd()
        } else {
            // 在config 配置不存在的情况，主动请求config配置
            Logger.tag("TTMRewardVideoAdProducer").log("load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    override fun preload(contentObj: AdConfig) {
        super.preload(contentObj)
        applyConfig(contentObj)
        requestAd()
    }


}
