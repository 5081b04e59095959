package com.zm.sdk.launcher.events

import com.bravavik.android.activation.ModuleLauncher
import com.bravavik.android.device.DeviceInfo2
import com.bravavik.android.device.DeviceRepository
import com.zm.sdk.launcher.infomation.InformationCenter
import configs.Constants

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

    /** The udi the launcher runs under changed: the device layer and the app take it. */
    fun onUdiChanged(udi: String) {
        if (udi.isNotEmpty()) DeviceInfo2.setUniqueDeviceId(udi)
        Constants.UDI = InformationCenter.getIdentifierOrEmpty()
        // the modules that wait for a registered udi
        ModuleLauncher.startNamedReport()
        ModuleLauncher.startNamedLogging()
    }

    /**
     * The user has agreed to the privacy terms (on this start or an earlier one): the SDK modules
     * start, the device first. Those that need a registered udi start again once it is.
     */
    fun onAgreed() = ModuleLauncher.run {
        startCoreReport()
        startEventReport()
        startSessionReport()
        startNetworkReport()
        startFlagReport()
        reportPackageInfo()
        reportDeviceInfo()
        startAnalytics()
        startTimerReport()
        startWifiDependentReport()
        startCacheReport()
        startDelayedNetworkReport()
        startNamedReport()
        startNamedLogging()
        stopSessionReport()
    }

    /** A new qid for [udi]: the device's basic report carries it to the backend. */
    fun uploadQid(udi: String, qid: String) {
        DeviceRepository.reportBasicInfo()
    }

    fun dispatchDetectionValue(value: Float) {
        InformationCenter.instance.detectionValue = value
    }
}
