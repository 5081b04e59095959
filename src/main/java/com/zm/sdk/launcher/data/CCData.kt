package com.zm.sdk.launcher.data

import com.zm.sdk.launcher.utils.LauncherSP

/**
 * The launcher's launch record.
 */
object CCData {
    class LaunchData(private val firstTime: Long) {
        /** When the launcher first ran (ms since the epoch, 0 before). */
        fun getFirstTime(): Long = firstTime
    }

    fun getLaunchData(): LaunchData = LaunchData(LauncherSP.getFirstRunTime())
}
