package com.bravavik.android.tt

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.preload.PreloadAdBase

/** Preloads a full-screen video (GroMore) for FullVideoAd; pooled once its media is cached. */
class TtFullScreenVideoAd : PreloadAdBase() {
    override fun onConfigLoaded(contentObj: AdConfig) {
        super.onConfigLoaded(contentObj)
        val ad = GMFullVideoAd(AdViewFactory.getActivity(), contentObj.posid)
        ad.loadAd(GMAdSlotFullVideo.Builder().setOrientation(1).build(), object : GMFullVideoAdLoadCallback {
            override fun onFullVideoAdLoad() {}

            override fun onFullVideoCached() = cache(ad)

            override fun onFullVideoLoadFail(adError: AdError) = fail(adError.code, adError.message ?: "")
        })
    }
}
