package com.bravavik.android.util

import android.content.Context

/** Preload settings kept in shared preferences: when the pool was last filled, how often it is refreshed (ms). */
class PreloadPrefs {
    private fun sp(context: Context) = context.getSharedPreferences("ad_preload", Context.MODE_PRIVATE)

    fun setLastPreloadTime(context: Context, time: Long) = sp(context).edit().putLong("last_preload_time", time).apply()

    /** Defaults to 10 minutes. */
    fun getRefreshInterval(context: Context): Long = sp(context).getLong("refresh_interval", 10 * 60 * 1000L)

    companion object {
        val prefs = PreloadPrefs()
    }
}
