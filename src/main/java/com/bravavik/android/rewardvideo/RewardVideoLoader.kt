/*
 * Builds a RewardVideoAd for a slot, wires the listener into it, and reports it as loaded right
 * away, keeping both in fields.
 */
package com.bravavik.android.rewardvideo

import android.content.Context
import selviria.ad.reward.RewardVideoAd
import selviria.ad.zhike.ZKAdSlot

class RewardVideoLoader(val context: Context) {
     var rewardListener: AdLoadListener? = null
     /**
      * Reading this before loadRewardVideo runs throws UninitializedPropertyAccessException.
      */
     lateinit var rewardVideoAd: RewardVideoAd

    fun loadRewardVideo(adSlot: ZKAdSlot, rewardVideoAdListener: AdLoadListener) {
        rewardListener = rewardVideoAdListener
        rewardVideoAd = RewardVideoAd(context, adSlot)
        rewardVideoAd.setAdListener(rewardVideoAdListener)
        rewardVideoAdListener.onAdLoaded(rewardVideoAd)
    }
}
