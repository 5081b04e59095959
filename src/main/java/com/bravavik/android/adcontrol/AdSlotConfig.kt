package com.bravavik.android.adcontrol

/** The slot an ad view serves (ssp name, pos id) and the eCPM its shown ad reported. */
class AdSlotConfig(val sspName: String, val posId: String) {
    private var ecpm = 0f

    fun setEcpm(value: Float) {
        ecpm = value
    }

    fun getEcpm(): Float = ecpm
}
