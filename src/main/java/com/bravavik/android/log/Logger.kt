package com.bravavik.android.log

import android.util.Log

object Logger {
    @JvmStatic
    fun e(msg: String) {
        Log.e("Logger", msg)
    }
}
