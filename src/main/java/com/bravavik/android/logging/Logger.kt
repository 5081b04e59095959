package com.bravavik.android.logging

import com.bravavik.android.log.TagLog

object Logger {
    val log = TagLog("bravavik")

    fun tag(tag: String) = TagLog(tag)
}
