package com.zm.sdk.launcher.componen

import android.app.Application
import android.content.Context
import com.android.sdk.lib.common.BaseApplication

/** The launcher SDK's application base. */
open class ZLauncherApplication : BaseApplication() {
    /** Called by the launcher screen each time the app is started from it. */
    open fun onLaunch() {}

    companion object {
        @JvmStatic
        fun getAppContext(): Context = app.applicationContext

        @JvmStatic
        fun getApplication(): Application? = app

        @JvmStatic
        fun getInstance(): Application? = app
    }
}
