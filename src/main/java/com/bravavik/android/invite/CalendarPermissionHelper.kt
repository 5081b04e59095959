package com.bravavik.android.invite

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Calendar permissions the red-rain reminder needs, and whether one is granted.
 */
class CalendarPermissionHelper {
    fun hasPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun writeCalendarPermission(): String = Manifest.permission.WRITE_CALENDAR
    fun readCalendarPermission(): String = Manifest.permission.READ_CALENDAR

    companion object {
        val instance = CalendarPermissionHelper()
    }
}
