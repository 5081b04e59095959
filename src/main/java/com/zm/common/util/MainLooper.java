package com.zm.common.util;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main thread that runs work there. */
public class MainLooper extends Handler {
    public static final MainLooper instance = new MainLooper();

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static MainLooper getInstance() {
        return instance;
    }

    /** Runs [runnable] now when on the main thread, else posts it there. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
