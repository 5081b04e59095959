package com.bravavik.android.environment

/**
 * What the detection engine asks of the app (device facts) and tells it (progress, the result:
 * value, reason type and data-source status).
 */
interface DeviceInfoProvider {
    fun getOAID(): String
    fun getAndroidId(): String
    fun getImei(): String
    fun getImsi(): String
    fun getMacAddress(): String
    fun getVersionName(): String
    fun isSupported(): Boolean
    fun isTrackingLimited(): Boolean
    fun setProgress(progress: Float)
    fun setRegion(value: Float, type: Int, status: Int)
}
