/*
 * Sets up two ad SDKs and the Baidu data-access switches. initBaiduAd first gives WebView a
 * per-process data directory, then builds a BDAdConfig and calls init on it. initKuaishouAd passes
 * a built SdkConfig to KsAdSDK.init. setPrivacyPermissions turns one caller-supplied flag into
 * four MobadsPermissionSettings calls.
 */
package com.bravavik.android.invite

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

object AdPlatformInitializer {
    private const val adAppKey = "YOUR_AD_APP_KEY"
    private const val adSecret = "YOUR_AD_SECRET"

    /**
     * Scans the running processes for the entry whose pid matches this process and returns its
     * name; returns null for a null context or when no entry matches.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in am.runningAppProcesses) {
            if (info.pid == Process.myPid()) {
                return info.processName
            }
        }
        return null
    }

    fun initBaiduAd(appContext: Context?) {
        // 设置webview的data dor，避免多process webview crash
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This must run before any WebView is created in the process, otherwise Android
            // throws; the suffix keeps each process's WebView data apart.
            WebView.setDataDirectorySuffix(getProcessName(appContext))
        }

        BDAdConfig.Builder()
            .setAppName("网盟demo")
            .setAppsid("YOUR_BAIDU_APP_SID")
            .setDialogParams(
                BDDialogParams.Builder()
                    .setDlDialogType(0)
                    .setDlDialogAnimStyle(0)
                    .build()
            )
            .setHttps(false)
            .build(appContext)
            .init()
    }

    fun initKuaishouAd(appContext: Context?) {
        KsAdSDK.init(
            appContext, SdkConfig.Builder().appId("").nightThemeStyleAssetsFileName(
                "ks_adsdk_night_styles.xml"
            ).showNotification(true).debug(false).build()
        )
    }

    /**
     * A single flag grants or revokes device ID, installed app list, location and storage access
     * together; nothing here sets them one by one.
     */
    fun setPrivacyPermissions(isUsePrivate: Boolean) {
        //如果基于个人信息进行个性化推荐广告，请确保用户了解广告信息收集使用规则并同意。
        //视为开发者已获得用户授权
        MobadsPermissionSettings.setPermissionReadDeviceID(isUsePrivate)
        //视为开发者已获得用户授权
        MobadsPermissionSettings.setPermissionAppList(isUsePrivate)
        //视为开发者已获得用户授权
        MobadsPermissionSettings.setPermissionLocation(isUsePrivate)
        //视为开发者已获得用户授权
        MobadsPermissionSettings.setPermissionStorage(isUsePrivate)
    }
}
