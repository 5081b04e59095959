package com.bravavik.android.i0

import android.content.Intent

/**
 * The activity that hosts the hot start (the splash ad shown when the app comes back from the
 * background). Known to the app's code also as hotstart.HotStartBridge and bridge.HotStartBridge.
 */
interface b {
    /** Takes the intent that arrived during the hot start (a push to open), if any. */
    fun consumeIntentTask(): Intent?

    fun endHotStart()

    fun inHotState(): Boolean
}
