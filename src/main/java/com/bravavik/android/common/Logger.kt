package com.bravavik.android.common

import com.bravavik.android.log.TagLog

object Logger {
    fun tag(tag: String) = TagLog(tag)
}
