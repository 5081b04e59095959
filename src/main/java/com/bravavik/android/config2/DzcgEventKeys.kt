/*
 * StatsReporter.reportDzcg and reportDlsb send DZCG_EVENT and DLSB_EVENT as their fixed event
 * names.
 */
package com.bravavik.android.config2

/**
 * dzcg/dlsb事件和参数键名
 */
object DzcgEventKeys {
    const val DZCG_EVENT = "dzcg"
    const val DLSB_EVENT = "dlsb"
    const val CK_KEY = "ck"
    const val S_KEY = "s"
    const val CS_KEY = "cs"
}
