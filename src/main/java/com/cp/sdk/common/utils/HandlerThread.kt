package com.cp.sdk.common.utils

import android.os.Handler
import android.os.Message

/** Handlers that run on one shared background thread of the SDK. */
object HandlerThread {

    private val thread by lazy { android.os.HandlerThread("cp-sdk-worker").apply { start() } }

    @JvmStatic
    fun newHandler(callback: (Message) -> Boolean): Handler = Handler(thread.looper) { callback(it) }
}
