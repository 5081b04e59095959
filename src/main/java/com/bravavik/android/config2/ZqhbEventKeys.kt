/*
 * StatsReporter.reportZqhb sends ZQHB_SUB_EN as its event name; the other keys repeat values from
 * BxhdEventKeys.
 */
package com.bravavik.android.config2

/**
 * zqhb事件相关的键名常量
 */
object ZqhbEventKeys {
    const val ZQHB_SUB_EN = "zqhb"
    const val S_KEY = "s"
    const val CK_KEY = "ck"
    const val CS_KEY = "cs"
    const val JS_KEY = "js"
    const val JCK_KEY = "jck"
    const val JCS_KEY = "jcs"
}
