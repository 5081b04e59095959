package com.bravavik.android.badge

import android.content.Context
import android.content.Intent

/**
 * Sets the launcher-icon badge count through the launchers' badge broadcast
 * (android.intent.action.BADGE_COUNT_UPDATE).
 */
object BadgeManager {
    fun setBadge(context: Context, badgeNum: Int, iconResId: Int, launchClassName: String) {
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            putExtra("badge_count", badgeNum)
            putExtra("badge_count_package_name", context.packageName)
            putExtra("badge_count_class_name", launchClassName)
        })
    }
}
