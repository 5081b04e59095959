package com.bravavik.android.common

import android.util.Log

/** Tagged log of the GroMore ads. */
object Logger {
    class Tagged(private val tag: String) {
        fun info(msg: String) = Log.i(tag, msg)

        fun error(msg: String) = Log.e(tag, msg)

        fun log(msg: String) = Log.d(tag, msg)
    }

    fun tag(tag: String) = Tagged(tag)
}
