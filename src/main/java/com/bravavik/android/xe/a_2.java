package com.bravavik.android.xe;

import android.util.Log;

/**
 * The SDK's logger under its short build name: q(tag) gives a tagged logger; b/e/f log under
 * the default tag.
 */
public class a_2 {
    private static final String TAG = "bravavik";

    public static Tagged q(String tag) {
        return new Tagged(tag);
    }

    public static void b(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void f(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            Log.d(tag, msg);
        }

        public void e(String msg) {
            Log.e(tag, msg);
        }

        public void e(Throwable t) {
            Log.e(tag, "", t);
        }
    }
}
