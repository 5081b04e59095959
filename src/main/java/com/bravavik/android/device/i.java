package com.bravavik.android.device;

/**
 * DeviceInfo2's qid, udi and imei under their short build names.
 */
public class i {
    public static String s() {
        return DeviceInfo2.getChannelQidValue();
    }

    public static String y() {
        return DeviceInfo2.getUniqueDeviceId();
    }

    public static String l() {
        return DeviceInfo2.getImei2();
    }
}
