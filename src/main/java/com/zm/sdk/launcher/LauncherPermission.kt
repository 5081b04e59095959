package com.zm.sdk.launcher

import androidx.fragment.app.Fragment
import com.zm.sdk.launcher.utils.permission.ZmPermissions

/** Runtime permission requests of the app's screens, through the launcher SDK's permission chain. */
object LauncherPermission {
    fun checkFragmentPermissions(fragment: Fragment, permissions: List<PermissionEntity>, callback: () -> Unit) {
        ZmPermissions(fragment).setPermissionEntities(permissions).checkPermissions(2, callback)
    }
}
