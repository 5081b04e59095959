package com.zm.common.badgenumber

import android.content.Context
import android.content.Intent
import com.bravavik.android.badgeapi.BadgeApi

/**
 * Sets the number on the app's launcher icon through the badge SDK's receiver. A number set is
 * hidden while the app is in the background and shown again on return (LifecyclerChecker).
 */
class BadgeNumberManager private constructor(private val context: Context?) : BadgeApi {

    fun setBadgeNumber(number: Int) {
        badge = number
        send(number)
    }

    override fun hideBadge() {
        if (badge > 0) send(0)
    }

    override fun showBadge() {
        if (badge > 0) send(badge)
    }

    private fun send(number: Int) {
        val ctx = context ?: return
        val launcher = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.component?.className ?: ""
        ctx.sendBroadcast(Intent().setClassName(ctx, "com.zm.sdk_badge.AutoUpdateReceiver")
            .putExtra("BRADGE_NUM", number)
            .putExtra("BRADGE_ACTIVITY", launcher))
    }

    companion object {
        /** The number last set (kept while it is hidden). */
        private var badge = 0

        fun from(context: Context?) = BadgeNumberManager(context?.applicationContext)
    }
}
