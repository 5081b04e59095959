/*
 * Preloads a batch of GroMore native ads and binds each one to the base producer. Unlike the other
 * producers, it does not wait for the SDK settings: preload applies the config, builds a
 * GMUnifiedNativeAd and starts the load right away. A non-empty result is bound ad by ad and then
 * signalled with onAdsLoaded. An empty list or an SDK failure goes to onLoadError.
 */
package com.bravavik.android.gromore

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption
import com.bravavik.android.adutil.AdExtraInfo
import com.bravavik.android.adutil.SlotOptions
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.preload.BaseProducer

class NativeProducer : BaseProducer() {
    /**
     * Reassigned on every preload; because it is lateinit, reading it before the first preload
     * throws.
     */
    private lateinit var mTTAdNative: GMUnifiedNativeAd


    override fun preload(contentObj: AdConfig) {
        super.preload(contentObj)
        applyConfig(contentObj)
        // The ad count defaults to 1 when the config has no preload value and is capped at 3. For
        // example, a preload value of 5 requests 3 ads, and null requests 1.
        var load = contentObj.preload ?: 1
        if (load > 3) {
            load = 3
        }
        // Falls back to the application object from AdViewFactory when no activity is available.
        mTTAdNative = GMUnifiedNativeAd(activity() ?: AdViewFactory.app, codeId())
        val gdtOption: GMAdSlotGDTOption = SlotOptions.gdtOption()
        val baidu: GMAdSlotBaiduOption = SlotOptions.baiduOption()
        val adSlot = GMAdSlotNative.Builder().setGMAdSlotBaiduOption(baidu) // 百度adn的个性化配置
            .setGMAdSlotGDTOption(gdtOption).setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            .setAdStyleType(1)
            .setMuted(false).setBidNotify(true).setImageAdSize(imageWidth().toInt(), 0)
            .setAdCount(load).build()
        mTTAdNative.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: MutableList<out GMNativeAd>) {
                // An empty success list is treated as a failure with the local code -404.
                if (ads.isEmpty()) {
                    onLoadError(-404, "预加载无广告")
                } else {
                    // All binding finishes before onAdsLoaded is called.
                    bindNativeAds(ads)
                    onAdsLoaded()
                }
            }

            override fun onAdLoadedFail(adError: AdError) {
                onLoadError(adError.code, adError.message ?: "")
            }
        })
    }

    private fun bindNativeAds(ad: MutableList<out GMNativeAd>) {
        // Each ad is paired with the extra info that AdExtraInfo.nativeAdConfig derives from it.
        ad.forEach { bindNativeAd(it, AdExtraInfo.nativeAdConfig(it)) }
    }
}
