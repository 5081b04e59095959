package com.bravavik.android.t

import com.bravavik.android.log.TagLog

object Logger {
    private val default = TagLog("bravavik")

    fun e(msg: String) = default.e(msg)
    fun log(msg: String?) = default.log(msg)
    fun logError(t: Throwable) = default.e(t)
}
