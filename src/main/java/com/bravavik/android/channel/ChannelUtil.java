package com.bravavik.android.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the install channel from the manifest meta-data "CHANNEL" (e.g. "prefix-qid").
 */
public class ChannelUtil {
    @SuppressWarnings("deprecation")
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("CHANNEL");
                return value == null ? "" : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
