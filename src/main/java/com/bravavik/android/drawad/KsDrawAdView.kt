/*
 * Shows one draw-style ad from the KsAdSDK inside a host container, using the AdFrameLayoutProxy
 * lifecycle. create either takes a preloaded ad into pendingDrawAd or asks KsSdkInitializer's load
 * manager for one ad, whose listener stores it in drawAd and fires the base callbacks. loadAD puts
 * whichever ad is ready into the container. If no ad is ready, it records lazyLoad so the load
 * listener can insert the view when the ad arrives. pause and resume reach the ad's view, and
 * bindAdListener turns SDK events into show and click callbacks.
 */
package com.bravavik.android.drawad

import ad.AdView

import android.view.View
import android.view.ViewGroup

import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.bravavik.android.adproxy.AdFrameLayoutProxy
import com.bravavik.android.util.Logger

import selviria.ad.AdViewFactory
import selviria.ad.repository.AdConfigManager
import selviria.ad.view.ks.KsDrawHelper

class KsDrawAdView : AdFrameLayoutProxy() {

    /**
     * Ad delivered by this view's own network load; pendingDrawAd, when set, takes priority over
     * it in loadAD, pause and resume.
     */
    private var drawAd: KsDrawAd? = null
    /**
     * Ad taken from the preload cache in create; when set, no network request is made.
     */
    private var pendingDrawAd: KsDrawAd? = null
    /**
     * Set by loadAD when it ran before any ad was present, and read by onDrawAdLoad to decide
     * whether to insert the view itself.
     */
    private var lazyLoad = false
    /**
     * Limits the show callback to one call per instance, even if the SDK reports onAdShow more
     * than once.
     */
    private var exposed = false


    override fun create(posId: String, sspName: String, index: Int): AdView {
        setSspName(sspName)
        setAdIndex(index)
        setPosId(posId)

        // A cached ad ends create early, so the cache use is reported and super.create is skipped.
        pendingDrawAd = takePreloadedAd() as KsDrawAd?
        if (pendingDrawAd != null) {
            reportApplyCache()
            return this
        }

        val scriptAdSource = adSource
        val script = script
        val reportData = script?.contentObj?.reportData
        AdConfigManager.reportNoS(sspName, index, scriptAdSource, reportData)

        super.create(posId, sspName, index)

        val scene = KsScene.Builder(posId.toLong())
            .build()
        // Asks for exactly one ad, which matches the listener reading only ads[0].
        scene.adNum = 1

        // If loadManager is null the request is skipped, no callback fires, and create still
        // returns this.
        KsSdkInitializer.loadManager?.loadDrawAd(scene, object : KsLoadManager.DrawAdListener {
            override fun onError(code: Int, msg: String) {
                errorCode = code
                errorMessage = msg
                loadErrorCallback.invoke()
                container?.removeAllViews()
            }

            override fun onDrawAdLoad(ads: MutableList<out KsDrawAd>?) {
                // An empty result is reported as a load error.
                if (ads.isNullOrEmpty()) {
                    isLoading = false
                    loadErrorCallback.invoke()
                    container?.removeAllViews()
                    return
                }
                isLoading = false
                drawAd = ads[0]
                loadSuccessCallback.invoke()

                Logger.tag("KSAdDrawAd").d("onDrawAdLoad mKSAd = $drawAd" + " , lazyLoad = $lazyLoad")
                if (lazyLoad) {
                    container?.let {
                        it.removeAllViews()
                        bindAdListener(drawAd)
                        it.addView(drawAd?.getDrawView(it.context ?: AdViewFactory.app))
                    }
                }
            }
        })
        return this
    }

    override fun loadAD(container: ViewGroup, lazyLoad: Boolean) {
        super.loadAD(container, lazyLoad)
        // A cached ad wins over a network-loaded one.
        val ad = pendingDrawAd ?: drawAd
        Logger.tag("KSAdDrawAd").d("loadAD ad = $ad , lazyLoad = $lazyLoad , status = ${getStatus()}")
        if (ad != null) {
            container.removeAllViews()
            bindAdListener(ad)
            container.addView(ad.getDrawView(container.context ?: AdViewFactory.app))
            return
        }

        // No ad yet: attach the container and remember lazyLoad so onDrawAdLoad fills it once the
        // ad arrives.
        attachView(container)
        this.lazyLoad = lazyLoad
    }

    override fun pause() {
        super.pause()
        val ad = pendingDrawAd ?: drawAd ?: return
        // the SDK keeps its draw view in the private field "c"
        val field = ad.javaClass.getDeclaredField("c")
        field.isAccessible = true
        val view = field.get(ad) as? View ?: return
        KsDrawHelper.pause(view)
    }

    override fun resume() {
        super.resume()
        val ad = pendingDrawAd ?: drawAd ?: return
        val field = ad.javaClass.getDeclaredField("c")
        field.isAccessible = true
        val view = field.get(ad) as? View ?: return
        KsDrawHelper.resume(view)
    }

    /**
     * A null ad is ignored, and any of the play events is a no-op.
     */
    private fun bindAdListener(ad: KsDrawAd?) {
        ad?.setAdInteractionListener(object : KsDrawAd.AdInteractionListener {
            override fun onAdShow() {
                if (!exposed) {
                    showCallback.invoke()
                    exposed = true
                }
            }
            override fun onAdClicked() {
                clickCallback.invoke()
            }

            override fun onVideoPlayStart() {
            }

            override fun onVideoPlayPause() {
            }

            override fun onVideoPlayResume() {
            }

            override fun onVideoPlayEnd() {
            }

            override fun onVideoPlayError() {
            }
        })
    }
}
