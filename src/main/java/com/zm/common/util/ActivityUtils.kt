package com.zm.common.util

import android.app.Activity

object ActivityUtils {
    /** True while [activity] is neither finishing nor destroyed. */
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
