package com.zm.sdk.launcher.componen

import android.app.Application
import android.content.Context
import com.android.sdk.lib.common.BaseApplication

/** The launcher SDK's application base. */
open class ZLauncherApplication : BaseApplication() {
    companion object {
        @JvmStatic
        fun getAppContext(): Context = app.applicationContext

        @JvmStatic
        fun getApplication(): Application? = app

        @JvmStatic
        fun getInstance(): Application? = app
    }
}
