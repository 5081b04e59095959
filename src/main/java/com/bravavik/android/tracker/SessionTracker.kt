package com.bravavik.android.tracker

import com.bravavik.android.device.DeviceInfo2

/**
 * The device-facts session: reset when a permission is granted, so ids that needed it are read
 * again.
 */
object SessionTracker {
    fun reset() = DeviceInfo2.reload()
}
