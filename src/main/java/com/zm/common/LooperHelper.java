package com.zm.common;

import android.os.Looper;

import java.lang.reflect.Field;

/**
 * Lets the crash guard re-enter a looper's loop from inside it: a looper left marked as looping
 * by the loop an exception escaped from is marked idle again.
 */
public final class LooperHelper {
    public static final LooperHelper INSTANCE = new LooperHelper();

    private LooperHelper() {
    }

    public void ss(Looper looper) {
        try {
            Field inLoop = Looper.class.getDeclaredField("mInLoop");
            inLoop.setAccessible(true);
            inLoop.setBoolean(looper, false);
        } catch (Exception ignored) {
            // Platforms without the flag loop again without it.
        }
    }
}
