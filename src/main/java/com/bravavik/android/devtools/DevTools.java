package com.bravavik.android.devtools;

import android.os.Debug;

/** Developer tooling attached to the process: on while a debugger is connected. */
public class DevTools {
    private static final DevTools INSTANCE = new DevTools();

    public static DevTools getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Debug.isDebuggerConnected();
    }
}
