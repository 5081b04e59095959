package com.bravavik.android.invite

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Calendar permissions for the sign-in reminder, and whether one is granted.
 */
class InviteHelper {
    fun hasPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun writePermission(): String = Manifest.permission.WRITE_CALENDAR
    fun readPermission(): String = Manifest.permission.READ_CALENDAR

    companion object {
        val instance = InviteHelper()
    }
}
