package com.bravavik.android.callback

/**
 * The host app's side of the launcher configuration (EnvironmentChecker.setConfigs): flushes the
 * stats it holds back and names the form (level) it runs in.
 */
interface LaunchCallback {
    fun flush()

    fun getFormType(): Int
}
