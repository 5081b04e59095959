/*
 * Holds the process-wide application context and the DEVICE_SP preferences file that the device
 * classes read and write through. init runs once. It records the context and default channel id,
 * moves a few keys from GLOBAL_SP into DEVICE_SP, and stores the app id. getString and putString2
 * use the preferences set there, so they fail if called before init.
 */
package com.bravavik.android.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DevicePrefs {

    private static final String DEVICE_SP_NAME = "DEVICE_SP";
    public static final String KEY_CHANNEL_QID="CHANNEL_QID";
    public static final String KEY_UNIQUE_DEVICE_ID="UNIQUE_DEVICE_ID";

    public static final String KEY_DEVICE_ID_ALT = "__deviceId__";// compat DEVICE_ID
    public static final String KEY_APP_ID = "__appid__";// App Identifier

    public static final String KEY_CACHED_ANDROID_ID = "CACHED_ANDROID_ID";
    public static final String KEY_CACHED_IMEI = "CACHED_IMEI";
    public static final String KEY_CACHED_IMEI_PREFIX = "CACHED_IMEI_X";
    public static final String KEY_CACHED_MAC = "CACHED_MAC";
    public static final String KEY_CACHED_DEVICE_ID = "CACHED_DEVICE_ID";
    public static final String KEY_CACHED_UUID = "CACHED_UUID";
    public static final String KEY_CACHED_SSID = "CACHED_SSID";
    public static final String KEY_CACHED_SIM_OPERATOR = "CACHED_SIM_OPERATOR";
    private static SharedPreferences prefs;

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String defaultQid;
    public static boolean initialized;


    /**
     * 将指定的key从globalSp迁移到本地SP
     * @param key
     * @param gb
     * @param lsp
     */
    public static void copyPref(String key, SharedPreferences gb, SharedPreferences lsp) {
        // Moves a value only when it is non-empty: it is written to the local file and then
        // removed from the global one, each with its own asynchronous apply. An empty or missing
        // global value leaves both files untouched.
        String tmp = gb.getString(key, "");
        if(!TextUtils.isEmpty(tmp)){
            lsp.edit().putString(key, tmp).apply();
            gb.edit().remove(key).apply();
        }
    }

    public static String getString(String key) {
        // Missing keys read as "", so callers cannot tell an absent value from a stored empty one.
        return prefs.getString(key, "");
    }

    public static synchronized void init(Context context, String defaultQid) {
        init(context, defaultQid,"");
    }

    public static void init(Context context, String defaultQid,String appId) {
        // The flag is set before the work, so a second call does nothing even with different
        // arguments; only the two-argument overload is synchronized.
        if (!initialized) {
            // init
            initialized = true;
            appContext = context;
            DevicePrefs.defaultQid = defaultQid;
            SharedPreferences global = context.getSharedPreferences("GLOBAL_SP", Context.MODE_PRIVATE);
            prefs = context.getSharedPreferences(DevicePrefs.DEVICE_SP_NAME, Context.MODE_PRIVATE);
            copyPref(DevicePrefs.KEY_CHANNEL_QID, global, prefs);
            copyPref(DevicePrefs.KEY_UNIQUE_DEVICE_ID, global, prefs);

            copyPref(DevicePrefs.KEY_DEVICE_ID_ALT, global, prefs);
            copyPref(DevicePrefs.KEY_APP_ID, global, prefs);

            // Written after the migration, so the passed app id, even an empty one, replaces any
            // migrated "__appid__".
            putString2(KEY_APP_ID,appId);
        }
    }


    public static void putString2(String key, String val) {
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so
        // getString sees the new value immediately.
        prefs.edit().putString(key, val).apply();
    }
}
