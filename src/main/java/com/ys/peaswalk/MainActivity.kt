package com.ys.peaswalk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.bravavik.android.i0.b
import com.zm.common.BaseActivity
import com.zm.common.router.KueRouter
import configs.Constants

/**
 * Hosts the router's pages. A cold start opens the splash; coming back from the background opens
 * the splash ad as a hot start over the current page.
 */
class MainActivity : BaseActivity(), b {

    private var hotState = false
    private var intentTask: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (watched !== application) {
            watched = application
            application.registerActivityLifecycleCallbacks(StartedCounter().also { counter = it })
        }
        if (savedInstanceState == null) {
            KueRouter.push("/app/splash")
        }
    }

    override fun onStart() {
        super.onStart()
        val counter = counter ?: return
        if (counter.cameBack) {
            counter.cameBack = false
            if (!hotState && Constants.IS_PAST_SPLASH_PAGE) {
                hotState = true
                KueRouter.push("/app/splashAd", mapOf("isHotstartBack" to true))
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A push opened while the hot start is showing waits until it ends.
        if (hotState && intent != null) {
            intentTask = intent
        }
    }

    override fun consumeIntentTask(): Intent? = intentTask.also { intentTask = null }

    override fun endHotStart() {
        hotState = false
    }

    override fun inHotState(): Boolean = hotState

    /** Counts the app's started activities to tell a return from the background. */
    private class StartedCounter : Application.ActivityLifecycleCallbacks {
        private val started = mutableSetOf<Activity>()
        private var wasInBackground = false
        var cameBack = false

        override fun onActivityStarted(activity: Activity) {
            if (started.isEmpty() && wasInBackground) {
                wasInBackground = false
                cameBack = true
            }
            started.add(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            // Only activities seen starting count, so the launcher that was started before this
            // watch began does not make the app look backgrounded.
            if (started.remove(activity) && started.isEmpty() && !activity.isChangingConfigurations) {
                wasInBackground = true
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /** The application whose activities [counter] counts (one per process). */
        private var watched: Application? = null
        private var counter: StartedCounter? = null
    }
}
