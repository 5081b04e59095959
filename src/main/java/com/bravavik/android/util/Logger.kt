package com.bravavik.android.util

import android.util.Log

/** Tagged debug log of the ad layer. */
object Logger {
    class Tagged(private val tag: String) {
        fun d(msg: String) = Log.d(tag, msg)

        fun debug(msg: String) = Log.d(tag, msg)
    }

    fun tag(tag: String) = Tagged(tag)
}
