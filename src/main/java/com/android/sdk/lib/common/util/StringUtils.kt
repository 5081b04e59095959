package com.android.sdk.lib.common.util

object StringUtils {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text == null || text.isEmpty()
}
