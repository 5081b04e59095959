package com.zm.sdk.launcher

import androidx.fragment.app.Fragment
import com.zm.sdk.launcher.utils.permission.ZmPermissions

/** Runtime permission requests of the launcher SDK for the app's own screens. */
object LauncherPermission {
    /** Asks [fragment]'s user for [permissions] (at most once in the SDK's interval), then runs [callback]. */
    fun checkFragmentPermissions(fragment: Fragment, permissions: List<PermissionEntity>, callback: () -> Unit) {
        ZmPermissions(fragment).setPermissionEntities(permissions).checkPermissions(2, callback)
    }
}
