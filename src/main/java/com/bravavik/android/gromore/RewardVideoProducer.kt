/*
 * Preloads one GroMore rewarded video ad and hands it to the base producer. preload runs the base
 * preload and then requestAd. requestAd loads directly when the mediation SDK's settings are
 * already available; otherwise it registers configCallback, which loads once and then unregisters.
 * loadAd builds an unmuted portrait slot with bidding notification and the current user id. The ad
 * is reported through onAdCached only after its media is cached, and failures go to onLoadError.
 */
package com.bravavik.android.gromore

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.bravavik.android.adutil.AdExtraInfo
import com.bravavik.android.common.Logger
import com.bravavik.android.common.user.UserHolder
import selviria.ad.data.AdConfig
import selviria.ad.preload.BaseProducer

class RewardVideoProducer : BaseProducer() {

    private fun loadAd() {
        // The ad is created from context() rather than an activity, and a fresh instance is made
        // on every load.
        val ad = GMRewardAd(context(), codeId());

        val adSlot = GMAdSlotRewardVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 优量汇adn的个性化配置
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setMuted(false)
            .setBidNotify(true)
            .setUserID("${UserHolder.userId()}") // 个人信息的透传
            .setOrientation(1) // 竖屏
            .build()
        ad.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // The load event is ignored; the ad counts as ready only after onRewardVideoCached.
            override fun onRewardVideoAdLoad() {

            }

            override fun onRewardVideoCached() {
                // 广告视频/图片加载完成时回调
                onAdCached(ad, AdExtraInfo.adConfig(ad))
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                onLoadError(adError.code, adError.message)
            }
        })
    }

    /**
     * It unregisters itself after its first run, so each registration leads to at most one load
     * from this callback.
     */
    private val configCallback: GMSettingConfigCallback = object : GMSettingConfigCallback {
        override fun configLoad() {
            // 在config 回调中加载广告
            Logger.tag("TTMRewardVideoAdProducer").log("load ad 在config 回调中加载广告")
            loadAd();
            GMMediationAdSdk.unregisterConfigCallback(this)
        }

    }

    fun requestAd() {


        // Both branches end in a single loadAd: either now, or later from configCallback.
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

        requestAd()
    }

}
