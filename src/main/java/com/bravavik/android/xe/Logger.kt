package com.bravavik.android.xe

import com.bravavik.android.log.TagLog

object Logger {
    fun tag(tag: String) = TagLog(tag)
}
