package com.bravavik.android.push

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * Xiaomi push registration with the app id and key the caller gives.
 */
object MiuiPushHelper {
    fun register(context: Context, appId: String, appKey: String) {
        MiPushClient.registerPush(context, appId, appKey)
    }
}
