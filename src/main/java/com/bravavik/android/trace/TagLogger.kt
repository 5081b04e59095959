package com.bravavik.android.trace

import android.util.Log

object TagLogger {
    fun tag(tag: String) = Tagged(tag)

    class Tagged(private val tag: String) {
        fun d(msg: String) {
            Log.d(tag, msg)
        }
    }
}
