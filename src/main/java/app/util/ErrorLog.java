package app.util;

import android.util.Log;

/**
 * Logs errors of background work that has no one to report them to.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(Throwable t) {
        Log.e("ErrorLog", String.valueOf(t.getMessage()), t);
    }
}
