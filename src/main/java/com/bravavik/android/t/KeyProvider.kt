package com.bravavik.android.t

import android.content.pm.PackageManager
import com.zm.sdk.launcher.componen.ZLauncherApplication

/**
 * The SDK keys the app declares in its manifest.
 */
object KeyProvider {
    object MetaDataReader {
        /** The manifest meta-data value under [key], or "" when absent. */
        fun read(key: String): String {
            val app = ZLauncherApplication.getApplication() ?: return ""
            val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            return info.metaData?.get(key)?.toString() ?: ""
        }
    }
}
