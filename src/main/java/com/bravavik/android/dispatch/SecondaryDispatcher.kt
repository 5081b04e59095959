package com.bravavik.android.dispatch

import com.bravavik.android.report.StatReporter

/** The dispatcher run while FeatureSwitches.switchK is off: reports the page entry with the UI version. */
object SecondaryDispatcher {
    fun run() {
        StatReporter.reportPpIn()
    }
}
