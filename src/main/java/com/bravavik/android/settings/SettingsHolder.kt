package com.bravavik.android.settings

import com.bravavik.android.report.StatReporter
import com.zm.sdk.launcher.platform.ZMSDK

/**
 * The settings module (ModuleLauncher.startTimerReport): reports the user's notification setting
 * with the launch.
 */
object SettingsHolder : ZMSDK() {
    override fun onPreInit() {
        StatReporter.reportBh(0)
    }
}
