package com.bravavik.android.sdk2

import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.report.StatReporter
import com.zm.sdk.launcher.platform.ZMSDK

/**
 * The session module: start (ModuleLauncher.startSessionReport) opens a new device-facts session
 * and reports the launcher's init; execute (stopSessionReport) reports the base init.
 */
object SdkInitializer : ZMSDK() {
    override fun onPreInit() {
        EnvironmentChecker.resetSession()
        StatReporter.reportLauncherInit()
    }

    override fun onInit() {
        StatReporter.reportBInit()
    }
}
