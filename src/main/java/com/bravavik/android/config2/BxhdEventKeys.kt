/*
 * Holds the bxhd name and key strings; StatsReporter.reportBxhd sends BXHD_SUB_EN as its event
 * name.
 */
package com.bravavik.android.config2

object BxhdEventKeys {
    const val BXHD_SUB_EN = "bxhd"
    const val S_KEY = "s"
    const val CK_KEY = "ck"
    const val CS_KEY = "cs"
    const val JS_KEY = "js"
    const val JCK_KEY = "jck"
    const val JCS_KEY = "jcs"
}
