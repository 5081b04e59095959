/*
 * Holds the sp and ck keys; SP_KEY has the same value as VideoTaskKeys.SP_KEY.
 */
package com.bravavik.android.config2

/**
 * 播放相关键名常量
 */
object SpKeys {
    const val SP_KEY = "sp"
    const val CK_KEY = "ck"
}
