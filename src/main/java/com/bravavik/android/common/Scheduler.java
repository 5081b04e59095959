package com.bravavik.android.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the same task once per given delay (ms), on the main looper.
 */
public class Scheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void scheduleAll(Runnable task, long... delays) {
        for (long delay : delays) {
            HANDLER.postDelayed(task, delay);
        }
    }
}
