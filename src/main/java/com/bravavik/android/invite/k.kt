package com.bravavik.android.invite

/** Short name the check-in page uses for the network check. */
object k {
    fun E(): Boolean = NetworkUtils.isNetworkAvailable()
}
