package com.bravavik.android.adproxy.factory

import com.bravavik.android.gromore.FullVideoProducer
import com.bravavik.android.gromore.InterstitialFullProducer
import com.bravavik.android.gromore.InterstitialProducer
import com.bravavik.android.gromore.NativeProducer
import com.bravavik.android.gromore.RewardVideoProducer
import selviria.ad.preload.PreloadAdBase
import selviria.ad.type.AdSlotType

/** Loaders of the mediated (GroMore) sources, by adtype; null for a type it does not know. */
object ProxyAdFactory {
    fun createLoader(adtype: Int): PreloadAdBase? = when (adtype) {
        AdSlotType.GM_REWARD_VIDEO.code -> RewardVideoProducer()
        AdSlotType.GM_FULL_VIDEO.code -> FullVideoProducer()
        AdSlotType.GM_INTERSTITIAL.code -> InterstitialProducer()
        AdSlotType.GM_INTERSTITIAL_FULL.code -> InterstitialFullProducer()
        AdSlotType.GM_NATIVE.code -> NativeProducer()
        else -> null
    }
}
