/*
 * Holds the video-task event names and keys; StatsReporter chooses among SP_KEY, KS1_KEY, KS2_KEY
 * and the four ks sp/rw names by video type and task-page flag, and writes the plain task-page
 * fallback as the literal "rw". The zq, sp_s and ks_s keys are plain strings inlined wherever
 * referenced.
 */
package com.bravavik.android.config2

/**
 * 视频播放任务相关键名
 */
object VideoTaskKeys {
    const val SP_KEY = "sp"
    const val KS1_KEY = "ks1"
    const val KS2_KEY = "ks2"
    const val KS1_SP_EVENT = "ks1_sp"
    const val KS1_RW_EVENT = "ks1_rw"
    const val KS2_SP_EVENT = "ks2_sp"
    const val KS2_RW_EVENT = "ks2_rw"
    const val SP_S_KEY = "sp_s"
    const val KS_S_KEY = "ks_s"
    const val ZQ_S_KEY = "zq_s"
    const val ZQWC_KEY = "zqwc"
    const val ZQWC_C_KEY = "zqwc_c"
    const val ZQWWC_C_KEY = "zqwwc_c"
    const val ZQYB_DW_C_KEY = "zqyb_dw_c"
    const val ZQALL_C_KEY = "zqall_c"
    const val ZQQDY_SUCC_KEY = "zqqdy_succ"
    const val ZQQDY_FAIL_KEY = "zqqdy_fail"
    const val ZQK_S_KEY = "zqk_s"
    const val ZQYB_C_KEY = "zqyb_c"
    const val ZQYB_SUCC_KEY = "zqyb_succ"
    const val ZQYB_FAIL_KEY = "zqyb_fail"
}
