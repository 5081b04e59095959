package com.bravavik.android.adutil

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/** Extra info kept with a pooled GroMore ad: its kind and when it was loaded. */
object AdExtraInfo {
    fun adConfig(ad: Any): Map<String, Any> =
        mapOf("adType" to ad.javaClass.simpleName, "loadTime" to System.currentTimeMillis())

    fun nativeAdConfig(ad: GMNativeAd): Map<String, Any> = adConfig(ad) + ("title" to ad.title)
}
