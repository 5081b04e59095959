package com.zm.sdk.launcher.events

import com.bravavik.android.device.DeviceInfo2
import com.bravavik.android.device.DeviceRepository
import com.zm.sdk.launcher.infomation.InformationCenter

/**
 * Launcher events: a new detection value is kept as the install's current one; the app going to
 * the foreground or background is kept as its state.
 */
object EventCenter {
    val instance: EventCenter get() = this

    @Volatile
    var isForeground = false
        private set

    fun onAppForeground() {
        isForeground = true
    }

    fun onAppBackground() {
        isForeground = false
    }

    /** The udi the launcher runs under changed: the device layer takes it. */
    fun onUdiChanged(udi: String) {
        if (udi.isNotEmpty()) DeviceInfo2.setUniqueDeviceId(udi)
    }

    /** A new qid for [udi]: the device's basic report carries it to the backend. */
    fun uploadQid(udi: String, qid: String) {
        DeviceRepository.reportBasicInfo()
    }

    fun dispatchDetectionValue(value: Float) {
        InformationCenter.instance.detectionValue = value
    }
}
