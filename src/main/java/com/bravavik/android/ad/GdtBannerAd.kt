package com.bravavik.android.ad

import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.preload.PreloadAdBase

/** Preloads a GDT banner; the loaded banner goes into the pool as an AdInstance. */
class GdtBannerAd : PreloadAdBase() {
    override fun onConfigLoaded(contentObj: AdConfig) {
        super.onConfigLoaded(contentObj)
        val instance = AdInstance()
        val view = UnifiedBannerView(AdViewFactory.getActivity(), contentObj.posid, object : com.qq.e.ads.banner2.UnifiedBannerADListener by instance {
            override fun onADReceive() {
                cache(instance)
                instance.onADReceive()
            }

            override fun onNoAD(error: AdError?) {
                fail(error?.errorCode ?: -1, error?.errorMsg ?: "")
            }
        })
        view.setRefresh(0)
        instance.bannerView = view
        view.loadAD()
    }
}
