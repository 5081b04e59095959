package com.bravavik.android.sdk

import com.bravavik.android.activation.DeviceActivation
import com.zm.sdk.launcher.platform.ZMSDK

/**
 * The launcher-cache module (ModuleLauncher.startCacheReport): once a day (the launcher cache
 * keeps the date) the device's facts are synced with the backend.
 */
object LauncherSdk : ZMSDK() {
    override fun onInit() {
        DeviceActivation.initRemain()
    }
}
