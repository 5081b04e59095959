package com.bravavik.android.adproxy

import selviria.ad.AdViewFactory

/** Ad app settings the SDK initialisers read (app id, debug) and a count of no-fill answers. */
class AdLogger {
    var appId: String = ""
    var debug: Boolean = false
    var noAdCount = 0
        private set

    fun init() {
        val config = AdViewFactory.config ?: return
        appId = config.info["app_id"] as String? ?: ""
        debug = config.debug()
    }

    fun recordNoAd() {
        noAdCount++
    }

    companion object {
        val instance = AdLogger()
        val config get() = instance
    }
}
