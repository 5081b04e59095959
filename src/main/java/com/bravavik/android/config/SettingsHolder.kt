package com.bravavik.android.config

import com.bravavik.android.device.DeviceInfo
import com.zm.sdk.launcher.componen.ZLauncherApplication

/**
 * The user's settings the launcher reports: whether the app may post notifications.
 */
object SettingsHolder {
    val settings = Settings()

    class Settings {
        val isEnabled: Boolean
            get() = DeviceInfo.getNotifyFlag(ZLauncherApplication.getAppContext()) == 1
    }
}
