package com.bravavik.android.device;

/**
 * Optional second gate for the Android ID and SIM operator lookups in DeviceInfo2.
 */
public interface BlackDeviceController {
    boolean isAllowed();
}
