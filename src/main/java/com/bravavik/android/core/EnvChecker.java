package com.bravavik.android.core;

import android.content.Context;
import android.os.Debug;
import android.provider.Settings;

/**
 * A limited environment: USB debugging on, or a debugger attached.
 */
public class EnvChecker {
    public static boolean isLimited(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1
                || Debug.isDebuggerConnected();
    }
}
