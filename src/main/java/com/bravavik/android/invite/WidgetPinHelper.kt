/*
 * Asks the launcher to pin the widget whose provider is the class named by a string within this
 * app's package. It returns false below API 26, when the launcher does not support pinning, or
 * when an exception occurs. True reports only that the request was made, not that the user added
 * the widget.
 */
package com.bravavik.android.invite

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

@Deprecated(message = "")
object WidgetPinHelper {
    fun requestPinWidget(context: Context): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mAppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
                val myProvider = ComponentName(
                    context.packageName,
                    "com.ys.peaswalk.component.WidgetProvider"
                )
                if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                    return mAppWidgetManager.requestPinAppWidget(
                        myProvider,
                        null,
                        null
                    )
                } else {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
