package com.zm.sdk.launcher.utils

import android.os.Handler
import android.os.Looper

object LauncherHandlerUiHandlerClosure2 : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
