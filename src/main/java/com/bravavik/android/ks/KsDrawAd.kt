package com.bravavik.android.ks

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import selviria.ad.data.AdConfig
import selviria.ad.preload.PreloadAdBase

/** Preloads KS draw ads (up to the config's preload count) into the pool. */
class KsDrawAd : PreloadAdBase() {
    override fun onConfigLoaded(contentObj: AdConfig) {
        super.onConfigLoaded(contentObj)
        val manager = KsAdSDK.getLoadManager() ?: return fail(-1, "KS SDK not started")
        val scene = KsScene.Builder(contentObj.posid.toLongOrNull() ?: 0L).build()
        scene.adNum = contentObj.preload ?: 1
        manager.loadDrawAd(scene, object : KsLoadManager.DrawAdListener {
            override fun onError(code: Int, msg: String) = fail(code, msg)

            override fun onDrawAdLoad(ads: MutableList<out com.kwad.sdk.api.KsDrawAd>?) {
                if (ads.isNullOrEmpty()) fail(-404, "no draw ad") else ads.forEach { cache(it) }
            }
        })
    }
}
