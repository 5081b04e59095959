package com.bravavik.android.device;

/**
 * The identifier lookups DeviceRepository makes; they are DeviceInfo2's, two of them under
 * shorter names.
 */
public class DeviceIdentity extends DeviceInfo2 {
    public static String getImei() {
        return getImei2();
    }

    public static String getDeviceId() {
        return getDeviceId2();
    }
}
