package com.bravavik.android.common

import selviria.ad.repository.AdConfigManager

/** The user id passed through to the ad networks (the one the ad module was started with). */
object UserManager {
    fun getUserId(): Any = AdConfigManager.uid
}
