/*
 * Holds two sub-event names, sqsb and wxsq, and three short key strings.
 */
package com.bravavik.android.config2

object SqsbEventKeys {
    const val SQSB_SUB_EN = "sqsb"
    const val WXSQ_SUB_EN = "wxsq"

    const val S_KEY = "s"
    const val CS_KEY = "cs"
    const val CK_KEY = "ck"
}
