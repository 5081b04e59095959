package com.bravavik.android.config

import com.android.sdk.report.BaseReportSDK

/**
 * The user's stage as the launcher SDK reports it (500 home screen reached, 604 WeChat login,
 * 607-618 ad revenue bands). Each stage is reported once per process.
 */
object LauncherFacade {
    private val reported = mutableSetOf<Int>()

    fun setMode(mode: Int) {
        if (reported.add(mode)) {
            BaseReportSDK.onOneEvent("mode", mode.toString(), listOf())
        }
    }

    /** Whether a stage has been reported, after which the channel is no longer written back. */
    fun isLocked(): Boolean = reported.isNotEmpty()
}
