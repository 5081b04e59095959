package com.bravavik.android.log

import android.util.Log

/**
 * A logcat writer under one tag; the SDK's logger facades hand these out.
 */
class TagLog(private val tag: String) {
    fun d(msg: String) { Log.d(tag, msg) }
    fun d(t: Throwable) { Log.d(tag, "", t) }
    fun debug(msg: String) { Log.d(tag, msg) }
    fun log(msg: String?) { Log.d(tag, msg.toString()) }
    fun info(msg: String) { Log.i(tag, msg) }
    fun e(msg: String) { Log.e(tag, msg) }
    fun e(t: Throwable) { Log.e(tag, "", t) }
    fun error(msg: String) { Log.e(tag, msg) }
    fun error(t: Throwable) { Log.e(tag, "", t) }
}
