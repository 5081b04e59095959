package com.zm.sdk.launcher.utils.permission

/** Default callback of checkPermissions: nothing to do after the requests. */
object ZmPermissionsCheckPermissionsClosure : () -> Unit {
    override fun invoke() {}
}
