/*
 * Preloads a reward video ad once its config arrives. onConfigLoaded binds the config and starts
 * loading when assets are present. loadRewardAd parses assets into a slot and requests the video,
 * and the listener records success or failure in state inherited from PreloadAdBase. A loaded ad
 * is held by the listener and added to AdPreloadManager's cache only when the video later reports
 * that it is cached.
 */
package com.bravavik.android.preapply

import android.util.Log
import com.bravavik.android.rewardvideo.AdLoadListener
import com.bravavik.android.rewardvideo.RewardVideoLoader
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.reward.RewardAd
import selviria.ad.preload.AdPreloadManager
import selviria.ad.preload.PreloadAdBase
import selviria.ad.repository.AdConfigManager
import selviria.ad.zhike.ZKAdSlot

class PreApplyRewardAd : PreloadAdBase() {

    /**
     * A new loader is assigned on every loadRewardAd call. Reading this field before the first
     * call throws.
     */
    lateinit var adLoader: RewardVideoLoader
    fun loadRewardAd() {
        // assets holds the slot as JSON. The !! below throws if parsing yields null.
        val adSlot: ZKAdSlot? =
            AdConfigManager.gson.fromJson(adConfig.assets, ZKAdSlot::class.java)
        adLoader = RewardVideoLoader(AdViewFactory.app)
        adLoader.loadRewardVideo(adSlot!!, rewardVideoAdListener = object :
            AdLoadListener {
            // Holds the ad between onAdLoaded and onRewardVideoCached, so caching happens only if
            // a non-null ad arrived first.
            var preparedAd: RewardAd? = null
            override fun onAdLoaded(rewardAd: RewardAd?) {
                // A null ad is only logged. The success callback, the status change and the report
                // are all skipped.
                if (rewardAd == null) {
                    Log.d(TAG, "请求广告为空 showId：${adConfig.posid}")
                    return
                }
                preparedAd = rewardAd
                successCallback.invoke()
                // status and cacheable are set after successCallback runs, so the callback still
                // sees their previous values.
                status = 2
                cacheable = false
                AdConfigManager.reportPreApplySuccess(
                    1,
                    adConfig.posid,
                    adConfig.adtype,
                    adConfig.reportData
                )
            }

            // Stores the code and message on the outer object first, so the log and the failure
            // report read them there. release() runs last.
            override fun onError(error: Int, errorMessage: String) {
                errorStatus = 7
                errorCode = error
                this@PreApplyRewardAd.errorMessage = errorMessage
                Log.d(
                    TAG,
                    "请求广告失败 showId：${adConfig.posid} ${this@PreApplyRewardAd.errorMessage}"
                )
                AdConfigManager.reportPreFail(
                    errorCode,
                    this@PreApplyRewardAd.errorMessage,
                    adConfig.posid,
                    adConfig.adtype,
                    adConfig.reportData
                )
                release()
            }

            override fun onRewardVideoCached() {
                Log.i(TAG, "穿山甲激励视频预加载完成")
                preparedAd?.let { rewardAd ->
                    AdPreloadManager.addCache(adConfig, rewardAd)
                }
            }
        })
    }

    /**
     * super runs before bindConfig. preApply falls back to 0 when the config has none, and nothing
     * loads when assets is null.
     */
    override fun onConfigLoaded(contentObj: AdConfig) {
        super.onConfigLoaded(contentObj)
        bindConfig(contentObj)
        preApply = contentObj.preapply ?: 0

        if (contentObj.assets != null) loadRewardAd()
    }

}
