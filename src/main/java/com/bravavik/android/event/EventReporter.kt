package com.bravavik.android.event

import com.bravavik.android.q.ActivityTracker
import com.zm.sdk.launcher.platform.ZMSDK

/**
 * The page-event module (ModuleLauncher.startEventReport): from its start on, the app's
 * activities coming and going are tracked and reported (ActivityTracker).
 */
object EventReporter : ZMSDK() {
    override fun onPreInit() {
        getApplication().registerActivityLifecycleCallbacks(ActivityTracker)
    }
}
