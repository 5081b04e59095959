package com.bravavik.android.mock

import com.bravavik.android.report.StatReporter

/**
 * The host's mock package data (ModuleLauncher.reportPackageInfo): the data with the values of
 * its key map; nothing when the host configured none.
 */
object MockDataReporter {
    fun report(mockData: String?, keyMaps: Map<String, String>?) {
        if (mockData.isNullOrEmpty()) return
        StatReporter.reportHighInfo("pkg", listOf(mockData) + keyMaps.orEmpty().map { "${it.key}=${it.value}" })
    }
}
