/*
 * Singleton giving one lazily created UI handler and, on each createHandler call, a new handler
 * built by HandlerThread.newHandler around handleMessage.
 */
package com.zm.sdk.launcher.utils

import android.os.Handler
import android.os.Message
import com.cp.sdk.common.utils.HandlerThread

object LauncherHandler {
    val instance: LauncherHandler get() = this

    // 单例- ui handler
    @get:JvmName("uiHandlerLazy")
    private val uiHandler: Handler by lazy(LauncherHandlerUiHandlerClosure2)

    fun getUiHandler(): Handler {
        return uiHandler
    }

    fun createHandler(): Handler {
        return HandlerThread.newHandler(::handleMessage)
    }

    /**
     * Claims no message: returns false for every one.
     */
    fun handleMessage(msg: Message): Boolean {
        return false
    }


}
