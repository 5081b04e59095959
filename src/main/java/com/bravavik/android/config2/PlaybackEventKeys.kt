/*
 * Holds the xydl, dlcg and gsdlcg event names plus parameter keys; StatsReporter.reportXydl sends
 * XYDL_EVENT with two null parameters through reportWithTwoParams and so through onEvent.
 */
package com.bravavik.android.config2

/**
 * xydl/dlcg/gsdlcg等事件和参数键名
 */
object PlaybackEventKeys {
    const val XYDL_EVENT = "xydl"
    const val DL_S_KEY = "dl_s"
    const val DLCG_EVENT = "dlcg"
    const val XY_S_KEY = "xy_s"
    const val JJ_S_KEY = "jj_s"
    const val TY_C_KEY = "ty_c"
    const val QXTC_C_KEY = "qxtc_c"
    const val CKXY_C_KEY = "ckxy_c"
    const val GSDL_S_KEY = "gsdl_s"
    const val GSDLCG_EVENT = "gsdlcg"
}
