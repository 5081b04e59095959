package com.bravavik.android.timing

/**
 * EventTracker under its short build name: b.a.a(..) is trackEvent.
 */
class b {
    object a {
        fun a(event: String, params: List<String>) = EventTracker.trackEvent(event, params)
    }

    companion object {
        fun a(event: String, params: List<String>) = EventTracker.trackEvent(event, params)
    }
}
