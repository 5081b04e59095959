package com.bravavik.android.invite

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zm.common.BaseApplication

/** Whether the device has a network connection (any network with internet capability). */
object NetworkUtils {
    fun isNetworkAvailable(): Boolean {
        val cm = BaseApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
