package com.zm.common.util

import android.content.Context
import android.util.Log

/**
 * The app's log. Debug and info lines are written only while logging is enabled (a hidden switch
 * in the settings page turns it on and keeps the choice); errors are always written.
 */
object LogUtils {
    private const val SP_NAME = "log_utils"
    private const val KEY_ENABLE = "log_enable"

    @Volatile
    var enabled = false
        private set

    class Logger(private val tag: String) {
        fun i(msg: String?) {
            if (enabled) Log.i(tag, msg ?: "null")
        }

        fun d(msg: String?) {
            if (enabled) Log.d(tag, msg ?: "null")
        }

        fun e(msg: String?) {
            Log.e(tag, msg ?: "null")
        }

        fun e(t: Throwable?) {
            Log.e(tag, t?.message ?: "", t)
        }

        fun e(t: Throwable?, msg: String?) {
            Log.e(tag, msg ?: "", t)
        }
    }

    fun tag(tag: String): Logger = Logger(tag)

    fun debug(tag: String, msg: String?) = tag(tag).d(msg)

    fun e(msg: String?) = tag("LogUtils").e(msg)

    /** Keeps the logging switch for later starts; [logAuto] applies it. */
    fun setLogEnable(context: Context, enable: Boolean) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLE, enable).apply()
    }

    /** Turns logging on or off as last chosen. */
    fun logAuto(context: Context) {
        enabled = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLE, false)
    }
}
