/*
 * Supplies a log tag and logMessage, whose empty body drops every message, although callers still
 * build the message string.
 */
package com.bravavik.android.config2

object LogTags {
    // 日志标签
    const val TAG = "BigDataReportV2Log";

    fun logMessage(msg: String, tag: String = TAG) {
        // 不输出日志
    }
}
