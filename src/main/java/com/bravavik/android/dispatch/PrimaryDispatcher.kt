package com.bravavik.android.dispatch

import com.bravavik.android.report.StatReporter
import com.zm.sdk.launcher.platform.ZMSDK

/** The dispatcher run while FeatureSwitches.switchK is on: reports the entry with the UI version. */
object PrimaryDispatcher : ZMSDK() {
    override fun onPreInit() {
        StatReporter.reportDagIn()
    }
}
