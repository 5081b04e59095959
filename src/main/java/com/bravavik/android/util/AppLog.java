package com.bravavik.android.util;

import android.util.Log;

/**
 * SDK log output (logcat).
 */
public class AppLog {
    public static final Printer logger = new Printer();

    public static class Printer {
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void debug(String tag, String msg) {
            Log.d(tag, msg);
        }
    }
}
