package com.zm.sdk.launcher.utils.permission

/** Callback before startRequest sets one: nothing to do. */
object ZmPermissionsFragmentAllPermissionCallBackClosure : () -> Unit {
    override fun invoke() {}
}
