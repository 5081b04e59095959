/*
 * Holds the cg event name and six key strings; several values repeat those in BxhdEventKeys and
 * ZqhbEventKeys.
 */
package com.bravavik.android.config2

/**
 * 常见键名常量
 */
object CgEventKeys {
    const val CG_EVENT = "cg"
    const val CK_KEY = "ck"
    const val YS_KEY = "ys"
    const val YCK_KEY = "yck"
    const val JS_KEY = "js"
    const val JCK_KEY = "jck"
    const val JCS_KEY = "jcs"
}
