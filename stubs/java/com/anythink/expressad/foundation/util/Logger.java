// Stand-in for the TopOn (AnyThink) SDK internals (com.anythink.expressad): the SDK logger.
package com.anythink.expressad.foundation.util;

import android.util.Log;

public final class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
