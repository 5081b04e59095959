package com.bravavik.android.adcontrol

import android.view.View
import android.view.ViewGroup
import com.android.sdk.loader.ProxyMethodCall

/**
 * Registry of proxied ad views: a slot's view and its video proxy are registered; starting the
 * slot hands the proxy its container (the proxy then requests its ad), stopping clears the view.
 */
object AdManagerHelper {
    private val views = mutableMapOf<AdSlotConfig, View?>()
    private val videos = mutableMapOf<AdSlotConfig, Pair<Any, ProxyMethodCall>>()

    fun registerView(adSlotConfig: AdSlotConfig?, adView: View?) {
        if (adSlotConfig != null) views[adSlotConfig] = adView
    }

    fun registerVideo(adSlotConfig: AdSlotConfig?, proxy: Any, call: ProxyMethodCall) {
        if (adSlotConfig != null) videos[adSlotConfig] = proxy to call
    }

    fun startAd(adSlotConfig: AdSlotConfig?, adView: View?, targetWidth: Int) {
        val (proxy, call) = videos[adSlotConfig] ?: return
        val container = adView as? ViewGroup ?: return
        if (targetWidth > 0) container.layoutParams?.width = targetWidth
        call.call(arrayOf(proxy, container))
    }

    fun stopAd(adView: View?) {
        views.entries.removeAll { it.value === adView }
        (adView as? ViewGroup)?.removeAllViews()
    }
}
