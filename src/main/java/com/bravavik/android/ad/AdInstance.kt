package com.bravavik.android.ad

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import selviria.ad.type.AdBaseAd

/**
 * A preloaded GDT banner: holds the loaded view and passes its later events on to the ad view it
 * is attached to.
 */
class AdInstance : UnifiedBannerADListener {
    var bannerView: UnifiedBannerView? = null
    private var target: UnifiedBannerADListener? = null

    fun attachAd(ad: AdBaseAd) {
        target = ad as? UnifiedBannerADListener
    }

    override fun onNoAD(error: AdError?) { target?.onNoAD(error) }

    override fun onADReceive() { target?.onADReceive() }

    override fun onADExposure() { target?.onADExposure() }

    override fun onADClosed() { target?.onADClosed() }

    override fun onADClicked() { target?.onADClicked() }

    override fun onADLeftApplication() { target?.onADLeftApplication() }
}
