package com.zm.sdk.launcher.utils.push.huawei

import com.zm.common.Kue
import configs.getSp

/**
 * Huawei push on the launcher's side: keeps the latest HMS token, under the key the app's push
 * registration keeps it (HUAWEI_CID).
 */
object HuaweiPushService {
    fun updateToken(token: String?) {
        if (token.isNullOrEmpty()) return
        getSp(Kue.kue).edit().putString("HUAWEI_CID", token).apply()
    }
}
