package com.bravavik.android.device;

import android.app.Activity;
import android.app.AlertDialog;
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

    private static java.lang.ref.WeakReference<Activity> currentActivity;

    /** The activity launcher dialogs show over when the caller has none. */
    public static void initActivity(Activity activity) {
        currentActivity = new java.lang.ref.WeakReference<>(activity);
    }

    /** A plain launcher notice: [themeId] styles it (0 = the activity's theme). */
    public static void showDialog(Activity activity, int themeId, String title, String subtitle) {
        Activity host = activity != null ? activity : currentActivity != null ? currentActivity.get() : null;
        if (host == null || host.isFinishing()) return;
        new AlertDialog.Builder(host, themeId).setTitle(title).setMessage(subtitle)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The device token is the udi. */
    public static String getDeviceToken() {
        return DeviceInfo2.getUniqueDeviceId();
    }
}
