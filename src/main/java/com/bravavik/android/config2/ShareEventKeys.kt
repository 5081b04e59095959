/*
 * Holds four event names and their key strings; the numbered S, CK and CS constants all repeat the
 * values "s", "ck" and "cs", so they are equal and a report cannot show which group supplied them.
 * reportHdtt and reportYdhb use HDTT_EVENT and YDHB_EVENT, but reportFghb and reportFqjs repeat
 * their literals.
 */
package com.bravavik.android.config2

/**
 * fghb/fqjs/ydhb/hdtt事件和参数键名
 */
object ShareEventKeys {
    const val FGHB_EVENT = "fghb"
    const val FQJS_EVENT = "fqjs"
    const val YDHB_EVENT = "ydhb"
    const val HDTT_EVENT = "hdtt"
    const val S1_KEY = "s"
    const val CK1_KEY = "ck"
    const val CS1_KEY = "cs"
    const val S2_KEY = "s"
    const val CK2_KEY = "ck"
    const val CS2_KEY = "cs"
    const val S3_KEY = "s"
    const val CK3_KEY = "ck"
    const val CS3_KEY = "cs"
    const val S4_KEY = "s"
    const val CKB_KEY = "ckb"
    const val CKZ_KEY = "ckz"
    const val CS4_KEY = "cs"
    const val KCK_KEY = "kck"
}
