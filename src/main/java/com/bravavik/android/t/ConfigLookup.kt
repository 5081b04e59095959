package com.bravavik.android.t

import android.app.Application

/**
 * The launcher's target activity: the one the home screen starts (its task is the main task).
 */
object ConfigLookup {
    fun lookup(application: Application?): String? =
        application?.packageManager?.getLaunchIntentForPackage(application.packageName)?.component?.className
}
