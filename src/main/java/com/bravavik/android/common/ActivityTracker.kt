package com.bravavik.android.common

import android.app.Activity
import selviria.ad.AdViewFactory

/** The activity ads are shown on: the one in front. */
object ActivityTracker {
    fun currentActivity(): Activity = AdViewFactory.getActivity()
}
