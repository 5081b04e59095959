/*
 * One-shot receiver: context and onScreenOff are lateinit and must both be set before any
 * broadcast arrives.
 */
package com.zm.sdk.launcher.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ExtContextListenScreenOffClosure : BroadcastReceiver(){

    lateinit var context: Context

    lateinit var onScreenOff: () -> Unit

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        // Unregisters on the first non-null broadcast, whatever its action, before checking for
        // screen-off.
        this.context.unregisterReceiver(this)
        val action = intent.action
        if (Intent.ACTION_SCREEN_OFF == action) {
            onScreenOff()
        }
    }

}
