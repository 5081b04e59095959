package com.zm.common.badgenumber

import android.content.Context
import android.content.Intent

/** Sets the number on the app's launcher icon through the badge SDK's receiver. */
class BadgeNumberManager private constructor(private val context: Context?) {

    fun setBadgeNumber(number: Int) {
        val ctx = context ?: return
        val launcher = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.component?.className ?: ""
        ctx.sendBroadcast(Intent().setClassName(ctx, "com.zm.sdk_badge.AutoUpdateReceiver")
            .putExtra("BRADGE_NUM", number)
            .putExtra("BRADGE_ACTIVITY", launcher))
    }

    companion object {
        fun from(context: Context?) = BadgeNumberManager(context?.applicationContext)
    }
}
