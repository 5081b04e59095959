package com.bravavik.android.device;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Plain device facts sent with the device reports.
 */
public class DeviceInfo {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** 1 when the user lets the app post notifications, else 0. */
    public static int getNotifyFlag(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /** The device token is the udi. */
    public static String getDeviceToken() {
        return DeviceInfo2.getUniqueDeviceId();
    }
}
