/*
 * Stores an access token and its expiry in a private preferences file and reads them back. When
 * the private entry is empty, it falls back to a token saved under "SAVE_TOKEN" in the shared
 * GLOBAL_SP file. All access goes through DevicePrefs.appContext, so DevicePrefs.init must have
 * run first.
 */
package com.bravavik.android.device;

import android.content.Context;
import android.content.SharedPreferences;

public class AppToken {
    private static final String PREFS_NAME = "app_token_sp";
    private static final String KEY_TOKEN = "app_token_key";
    private static final String KEY_EXP_TIME = "app_token_exp_time";

    private static SharedPreferences globalPrefs() {
        return DevicePrefs.appContext.getSharedPreferences("GLOBAL_SP", Context.MODE_PRIVATE);
    }
    public static String getAuthHeader() {
        String tk = DevicePrefs.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
        // An empty private entry falls back to the global token. That token is stored bare and
        // gets the "Bearer " prefix here, e.g. "abc" becomes "Bearer abc"; a private entry is
        // returned unchanged.
        if(tk.isEmpty()){
            tk = globalPrefs().getString("SAVE_TOKEN","");
            if(!tk.isEmpty()){
                tk = "Bearer " + tk;
            }
        }
        return tk;
    }

    public static long getExpireTime() {
        // Returns 0 when no expiry has been stored.
        return DevicePrefs.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_EXP_TIME, 0);
    }

    public static String getRawToken() {
        String tk = DevicePrefs.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
        if(tk.isEmpty()){
            tk = globalPrefs().getString("SAVE_TOKEN","");
        }else{
            // Drops everything up to and including "Bearer ", e.g. "Bearer abc" gives "abc"; the
            // global fallback above is returned as stored.
            tk = tk.substring(tk.indexOf("Bearer ") + "Bearer ".length());
        }
        return tk;
    }

    public static void setToken(String token) {
        DevicePrefs.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

    public static void setExpireTime(long expTime) {
        DevicePrefs.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_EXP_TIME, expTime).apply();
    }
}
