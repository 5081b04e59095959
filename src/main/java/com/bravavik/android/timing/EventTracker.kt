package com.bravavik.android.timing

/**
 * Both methods ignore their arguments, so calls have no effect.
 */
object EventTracker {

    fun trackEvent(category: String, params: List<String>, tag: String = "") {
    }

    fun trackAction(action: String, params: List<String>) {
    }

    object Default { fun track(category: String, params: List<String>) = trackEvent(category, params) }
}
