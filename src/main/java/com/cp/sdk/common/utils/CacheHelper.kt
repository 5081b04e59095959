package com.cp.sdk.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value table of the launcher SDK, kept in the app's shared preferences under the table name
 * and version given to [open].
 */
class CacheHelper(private val context: Context) {

    private lateinit var prefs: SharedPreferences

    fun open(table: String, version: Int) {
        prefs = context.getSharedPreferences("${table}_v$version", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getLong(key: String, def: Long = 0L): Long = prefs.getLong(key, def)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getString(key: String, def: String? = null): String? = prefs.getString(key, def)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
