/*
 * Preloads one GroMore interstitial ad and hands it to the base producer. preload runs the base
 * preload, then applyConfig, then requestAd. requestAd loads immediately when the SDK settings are
 * ready; otherwise it registers configCallback, which loads later and then unregisters itself.
 * loadAd takes its platform options from SlotOptions, sizes the slot from the base producer's
 * image dimensions, and reports through onAdCached or onLoadError. There is only one success event
 * here, so the ad is reported as soon as it loads.
 */
package com.bravavik.android.gromore

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption
import com.bravavik.android.adutil.AdExtraInfo
import com.bravavik.android.adutil.SlotOptions
import com.bravavik.android.common.ActivityTracker
import com.bravavik.android.common.Logger
import selviria.ad.data.AdConfig
import selviria.ad.preload.BaseProducer

class InterstitialProducer : BaseProducer() {


    /**
     * The callback unregisters itself after the first settings load, so a later refresh does not
     * trigger a second load.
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
        // The platform options come from the shared SlotOptions helpers, not from GMAdOptionUtil
        // builders as in the full-screen producers.
        val gdtOption: GMAdSlotGDTOption = SlotOptions.gdtOption()
        val baidu: GMAdSlotBaiduOption = SlotOptions.baiduOption()

        // The producer's own activity is used when present; otherwise the activity that
        // ActivityTracker reports as current is used.
        val activity = activity() ?: ActivityTracker.currentActivity()
        val ad = GMInterstitialAd(
            activity,  //activity不能为空
            codeId() //插屏广告位id
        );
        val interstitial: GMAdSlotInterstitial =
            GMAdSlotInterstitial.Builder().setGMAdSlotGDTOption(gdtOption)
                .setImageAdSize(imageWidth().toInt(), imageHeight().toInt()) // 根据广告平台选择的尺寸，传入同比例尺寸
                .setMuted(false)
                .setBidNotify(true)
                .setGMAdSlotBaiduOption(baidu)
                .build()
        ad.loadAd(interstitial, object : GMInterstitialAdLoadCallback {
            override fun onInterstitialLoad() {
                // 广告视频/图片加载完成时回调
                onAdCached(ad, AdExtraInfo.adConfig(ad))
            }

            override fun onInterstitialLoadFail(adError: AdError) {
                // A null message is replaced with an empty string.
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
