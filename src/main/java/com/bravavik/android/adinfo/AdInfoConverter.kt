package com.bravavik.android.adinfo

import ad.repository.AdInfo
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd

/** The AdInfo the app's show listeners get for a shown GroMore ad. */
object AdInfoConverter {
    fun toAdInfo(ad: GMFullVideoAd?): AdInfo = AdInfo(success = ad != null, event = "show", sspName = null)
}
