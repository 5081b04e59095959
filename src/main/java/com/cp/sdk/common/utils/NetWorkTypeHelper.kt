package com.cp.sdk.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The current network type: 0 none, 1 Wi-Fi, 2 mobile data, 3 any other network. */
class NetWorkTypeHelper private constructor(private val context: Context?) {

    val networkTypeInt: Int
        get() {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
                else -> 3
            }
        }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): NetWorkTypeHelper = NetWorkTypeHelper(context?.applicationContext)
    }
}
