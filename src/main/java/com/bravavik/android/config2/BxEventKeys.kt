/*
 * Holds compile-time strings for bx events; BX_SUB_EN and BXFAIL_EVENT hold sub-event values
 * rather than parameter keys.
 */
package com.bravavik.android.config2

/**
 * bx相关事件的参数键名
 */
object BxEventKeys {
    const val BX_SUB_EN = "bxsucc"
    const val BX_S_KEY = "bx_s"
    const val BX_C_KEY = "bx_c"
    const val BXK_S_KEY = "bxk_s"
    const val BXK_C_KEY = "bxk_c"

    const val BXFAIL_EVENT = "bxfail"
}
