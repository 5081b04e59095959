/*
 * Picks a base storage directory, returned as a File or as an absolute path string; both methods
 * repeat the same version test, so a change to one belongs in the other.
 */
package com.bravavik.android.invite

import android.content.Context
import android.os.Build
import android.os.Environment

import java.io.File

/**
 * 文件目录的工具类
 */
internal object StorageHelper {

    // Android 10 及以上且目标版本不低于 29 时使用应用专属目录，否则使用外部存储根目录
    fun getStorageDir(context: Context?): File? {
        var storageDir: File? = null
        if (context != null) {
            // Scoped storage applies only when both the device and the target SDK are 29 or
            // higher; otherwise the legacy external root is still used.
            storageDir = if (Build.VERSION.SDK_INT < 29 || context.applicationInfo.targetSdkVersion < 29) {
                Environment.getExternalStorageDirectory()
            } else {
                context.getExternalFilesDir(null)
            }
        }
        return storageDir
    }

    // 同上目录的绝对路径，取不到时返回空字符串
    fun getStoragePath(context: Context?): String {
        var storagePath = ""
        if (context != null) {
            storagePath = if (Build.VERSION.SDK_INT < 29 || context.applicationInfo.targetSdkVersion < 29) {
                Environment.getExternalStorageDirectory().absolutePath
            } else {
                context.getExternalFilesDir(null)?.absolutePath ?: ""
            }
        }

        return storagePath
    }
}
