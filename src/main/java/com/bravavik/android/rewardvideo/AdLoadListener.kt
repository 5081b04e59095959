package com.bravavik.android.rewardvideo

import selviria.ad.video.RewardVideoAd

interface AdLoadListener {
    fun onAdLoaded(ad: RewardVideoAd?)

    fun onError(code: Int, errorMessage: String)

    fun onRewardVideoCached()
}
