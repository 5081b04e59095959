/*
 * Starts TTAdSdk with a fixed TTAdConfig and reports back through a callback. init forwards to
 * initSdk, which builds the config with the app name from R.string.project_name and hands an
 * InitCallback wrapper to TTAdSdk.init. The caller's lambda runs only on success; on failure the
 * code only logs the error code and message, so callers get no signal.
 */
package com.bravavik.android.invite

import android.content.Context
import android.util.Log

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.zm.libSettings.R

object AdSdkHelper {
    const val TAG = "AdSDKHelper"
    fun init(context: Context, callback: () -> Unit) {
        initSdk(context, callback)
    }

    private fun initSdk(context: Context, callback: () -> Unit) {
        val config: TTAdConfig = TTAdConfig.Builder()
            .appId("")
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .appName(context.getString(R.string.project_name))
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
            .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
            .supportMultiProcess(true) //是否支持多进程，true支持
            .needClearTaskReset()
            .build()

        TTAdSdk.init(context, config, InitCallback(callback))
    }

    /**
     * Adapts a plain Kotlin lambda to the SDK's InitCallback interface.
     */
    class InitCallback(private val callback: () -> Unit) : TTAdSdk.InitCallback {
        override fun success() {
            callback()
            Log.e(TAG, "TTAdSdk aysnc init success")
        }

        override fun fail(i: Int, s: String) {
            Log.e(TAG, "TTAdSdk aysnc init fail, code = $i msg = $s")
        }
    }
}
