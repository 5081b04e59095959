/*
 * Preloads one GroMore full-screen video ad and hands it to the base producer. preload runs the
 * base preload, then requestAd checks whether the mediation SDK's settings are ready. If they are,
 * loadAd runs at once; otherwise configCallback is registered and loadAd runs when the settings
 * arrive. loadAd builds a portrait slot that carries bidding notification and the current user id,
 * and reports the result through onAdCached or onLoadError.
 */
package com.bravavik.android.gromore

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo
import com.bravavik.android.adutil.AdExtraInfo
import com.bravavik.android.common.Logger
import com.bravavik.android.common.user.UserHolder
import selviria.ad.data.AdConfig
import selviria.ad.preload.BaseProducer

class FullVideoProducer : BaseProducer() {

    /**
     * A new ad object is built on every call, and the callback captures this local instance, so
     * the object that loaded is the one passed to onAdCached.
     */
    private fun loadAd() {
        val ad = GMFullVideoAd(context(), codeId());

        val adSlot = GMAdSlotFullVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setUserID("${UserHolder.userId()}") // 个人信息的透传
            .setOrientation(1) // 竖屏
            .setBidNotify(true)
            .build()

        ad.loadAd(adSlot, object : GMFullVideoAdLoadCallback {
            override fun onFullVideoLoadFail(adError: AdError) {
                onLoadError(adError.code, adError.message)
            }

            // The ad is handed over as soon as it loads, not when its media is cached, which is
            // why onFullVideoCached stays empty.
            override fun onFullVideoAdLoad() {
                onAdCached(ad, AdExtraInfo.adConfig(ad))

            }

            override fun onFullVideoCached() {}

        })
    }

    /**
     * It unregisters itself after its first run, so a later settings load does not start a second
     * request from this producer.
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
