package com.bravavik.android.settings

import com.bravavik.android.device.DeviceInfo2

/**
 * Environment settings: the session timeout the host sets, and the rooted-device check.
 */
object ConfigHolder {
    var timeoutMs: Int = 0
        private set

    fun setTimeout(timeoutMs: Int) {
        this.timeoutMs = timeoutMs
    }

    fun isEnabled(): Boolean = DeviceInfo2.isRooted()
}
