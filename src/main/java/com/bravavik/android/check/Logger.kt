package com.bravavik.android.check

import android.app.Application
import com.bravavik.android.common.PrivacyChecker

/**
 * Gate of the environment probes: device settings are not read until the user has accepted the
 * privacy agreement.
 */
object Logger {
    fun isBlocked(application: Application): Boolean = !PrivacyChecker.isAgreed(application)
}
