package com.zm.sdk.launcher.componen

import android.app.Application
import android.content.Context
import com.android.sdk.lib.common.BaseApplication

/** The launcher SDK's application base. */
open class ZLauncherApplication : BaseApplication() {
    /** The user has agreed to the privacy terms (on this start or an earlier one), told by the launcher on each start. */
    open fun onAgreed() {}

    companion object {
        private const val KEY_LAUNCHES = "app_launch_count"

        /** How many times the user started the app from the launcher before this start (0 on the first). */
        @JvmStatic
        var launchesBefore = 0
            private set

        /** A start from the launcher (ZLauncherActivity), counted in the app's preferences. */
        @JvmStatic
        fun countLaunch(context: Context) {
            val sp = context.applicationContext.getSharedPreferences("launcher", Context.MODE_PRIVATE)
            launchesBefore = sp.getInt(KEY_LAUNCHES, 0)
            sp.edit().putInt(KEY_LAUNCHES, launchesBefore + 1).apply()
        }

        @JvmStatic
        fun getAppContext(): Context = app.applicationContext

        @JvmStatic
        fun getApplication(): Application? = app

        @JvmStatic
        fun getInstance(): Application? = app
    }
}
