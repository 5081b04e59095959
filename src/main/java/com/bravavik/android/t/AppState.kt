package com.bravavik.android.t

import com.zm.sdk.launcher.events.EventCenter

/** Whether the app is in the foreground, as the launcher's events tell it. */
object AppState {
    fun isForeground(): Boolean = EventCenter.isForeground
}
