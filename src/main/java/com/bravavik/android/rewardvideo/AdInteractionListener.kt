package com.bravavik.android.rewardvideo

interface AdInteractionListener {
    fun onAdShow()

    fun onAdVideoBarClick()

    fun onAdClose()

    fun onVideoComplete()

    fun onVideoError()
}
