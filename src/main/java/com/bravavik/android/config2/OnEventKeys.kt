/*
 * Holds the on key and four one-letter keys; StatsReporter.reportBhEvent puts ON_KEY only in its
 * log line, not in the report.
 */
package com.bravavik.android.config2

/**
 * on事件相关键名
 */
object OnEventKeys {
    const val ON_KEY = "on"
    const val O_KEY = "o"
    const val A_KEY = "a"
    const val I_KEY = "i"
    const val L_KEY = "l"
}
