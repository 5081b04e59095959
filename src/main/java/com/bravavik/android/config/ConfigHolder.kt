package com.bravavik.android.config

import com.bravavik.android.detection.DetectionModule
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Launcher config from the backend: the reward scale it imposes on an unmatched detection result
 * (-1 = none), and the config state; setting the state tells the detection module the config
 * changed.
 */
object ConfigHolder {
    @Volatile
    private var state = 0

    fun getState(): Int = state

    fun setState(state: Int) {
        this.state = state
        DetectionModule.notifyConfigChanged()
    }

    @Volatile
    private var configScale = -1f

    fun getConfigScale(): Float = configScale

    fun setConfigScale(scale: Float) {
        configScale = scale
    }

    /** Sends the device's name to the host's report url; nothing when the host set none. */
    fun upload(host: String?, reportUrl: String?, deviceName: String?) {
        if (host.isNullOrEmpty() || reportUrl.isNullOrEmpty()) return
        val request = Request.Builder().url(host + reportUrl)
            .post(FormBody.Builder().add("device_name", deviceName ?: "").build()).build()
        Thread {
            try {
                OkHttpClient().newCall(request).execute().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
