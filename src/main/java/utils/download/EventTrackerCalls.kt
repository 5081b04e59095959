package utils.download

import com.bravavik.android.timing.EventTracker

// The download code reports through EventTracker under these two names.
fun EventTracker.onEvent(category: String, params: List<String>) = trackEvent(category, params)

fun EventTracker.reportEvent(category: String, params: List<String>) = trackEvent(category, params)
