package com.bravavik.android.launcher

import android.content.Context
import com.zm.sdk.launcher.utils.LauncherSP

/**
 * The launcher's start bookkeeping: the first start time is recorded once (the elapsed time the
 * launcher reports counts from it).
 */
object AppLauncher {
    fun init(context: Context) {
        LauncherSP.initFirstRunTimeIfAbsent(System.currentTimeMillis())
    }
}
