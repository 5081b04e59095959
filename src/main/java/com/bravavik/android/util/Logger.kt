package com.bravavik.android.util

import com.bravavik.android.log.TagLog

object Logger {
    fun tag(tag: String) = TagLog(tag)
}
