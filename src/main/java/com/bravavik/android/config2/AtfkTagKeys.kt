/*
 * Groups two compile-time key strings, ATFK_KEY and TAG_KEY, inlined wherever referenced.
 */
package com.bravavik.android.config2

/**
 * 统计事件常量定义
 */
object AtfkTagKeys {
    const val ATFK_KEY = "atfk"
    const val TAG_KEY = "tag"
}
