/*
 * Wraps ZmPermissions so a fragment or an activity can request a list of PermissionEntity and run
 * a lambda through its callback. The object also keeps one saved permission list.
 */
package com.bravavik.android.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zm.sdk.launcher.PermissionEntity
import com.zm.sdk.launcher.utils.permission.ZmPermissions

object PermissionRequester {

    /**
     * Written only by savePermissions. The request methods here take their own list and do not
     * read this field.
     */
    var permissions: List<PermissionEntity>? = null
        private set

    fun requestPermissionsForFragment(fragment: Fragment, permissions: List<PermissionEntity>, onGranted: () -> Unit) {
        // When onGranted runs is decided by ZmPermissions, which receives it as its callback.
        ZmPermissions(fragment)
            .setPermissionEntities(permissions)
            .checkPermissions(callback = onGranted)
    }

    fun requestPermissionsForActivity(activity: FragmentActivity, permissions: List<PermissionEntity>, onGranted: () -> Unit) {
        ZmPermissions(activity)
            .setPermissionEntities(permissions)
            .checkPermissions(callback = onGranted)
    }

    fun requestPermissionsWithCallback(activity: FragmentActivity, onGranted: () -> Unit) {
        // Sets no permission entities and passes 1 with the callback.
        ZmPermissions(activity)
            .checkPermissions(1, onGranted)
    }

    fun savePermissions(permissions: List<PermissionEntity>) {
        this.permissions = permissions
    }
}
