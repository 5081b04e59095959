package com.bravavik.android.config

/**
 * The host app's launcher configuration (EnvironmentChecker.setConfigs): report host and path,
 * the device name value, mock data with its key map, and whether the launcher may run its
 * extras.
 */
class LauncherConfig {
    var host: String? = null
    var reportUrl: String? = null
    var deviceNameValue: String? = null
    var mockData: String? = null
    var keyMaps: Map<String, String>? = null
    var isAllowed: Boolean = false
}
