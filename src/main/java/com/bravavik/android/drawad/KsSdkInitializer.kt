/*
 * Initialises the KsAdSDK at most once and hands out its load manager. ensureInit builds the
 * config from AdLogger's appId and debug flag and an app name resource. It stores whether
 * KsAdSDK.init succeeded, so later calls return at once.
 */
package com.bravavik.android.drawad

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.SdkConfig
import com.bravavik.android.adproxy.AdLogger
import com.bravavik.android.util.Logger
import com.bravavik.android.util.ResUtil

import magic.oaid.MagicOAID
import selviria.ad.AdViewFactory

object KsSdkInitializer {

    private var initialized = false

    /**
     * Logs the init flag without checking it; the manager is fetched from the SDK on every read.
     */
    val loadManager: KsLoadManager?
        get() {
            Logger.tag("KSAdSdkAd").d("init = $initialized")
            return KsAdSDK.getLoadManager()
        }

    fun init(context: Context) {
        ensureInit(context)
    }

    fun ensureInit(context: Context) {
        if (initialized) {
            return
        }
        val config = AdLogger.instance
        // Without an appId, init is skipped and initialized stays false, so a later call tries
        // again.
        if (config.appId.isEmpty()) {
            return
        }
        val builder = SdkConfig.Builder().appId(config.appId)
        val sdkConfig = builder
            .appName(AdViewFactory.app.resources.getString(ResUtil.getResId(AdViewFactory.app, "ad_app_name")))
            .showNotification(true)
            .customController(OaidController(context))
            .debug(config.debug)
            .build()
        initialized = KsAdSDK.init(context, sdkConfig)
    }

    /**
     * Gives the SDK the device OAID from MagicOAID.
     */
    private class OaidController(private val context: Context) : KsCustomController() {
        override fun getOaid(): String = MagicOAID.get(context)
    }
}
