package com.zm.sdk.launcher

/**
 * A runtime permission to ask for, with the title and explanation shown in the hint dialog while
 * the system prompt is up. onGranted / onDenied run after the user's answer.
 */
open class PermissionEntity(val permission: String, val title: String, val description: String) {
    open fun onGranted() {}

    open fun onDenied() {}
}
