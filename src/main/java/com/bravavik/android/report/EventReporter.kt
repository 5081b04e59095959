package com.bravavik.android.report

/**
 * Launcher-side event reports (push arrival and click): the event [id] with its [sub] event and
 * the values, as one "otsc"-style event of the report SDK.
 */
object EventReporter {
    fun report(id: String, sub: String, vararg values: String?) {
        StatReporter.reportHighInfo(id, listOf(sub, *values))
    }
}
