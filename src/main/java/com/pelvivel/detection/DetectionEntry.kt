package com.pelvivel.detection

import android.content.Context
import com.bravavik.android.config.ConfigHolder
import com.bravavik.android.environment.DeviceInfoProvider
import com.jp.friendofapp.Utils.HttpUtils
import com.jp.friendofapp.Utils.SDKInitializer
import org.json.JSONObject

/**
 * The risk detection engine: sends the device facts the app provides to the detection endpoint
 * and hands the verdict (scale value, reason type, data-source status) back to the provider.
 * Started by DetectionModule; a config change sends the facts again.
 */
class DetectionEntry private constructor() {
    private var provider: DeviceInfoProvider? = null
    private var testMode = false

    @Volatile
    private var currentValue = 1.0f

    @Volatile
    private var riskDetected = false

    fun start(context: Context, isTest: Boolean, provider: DeviceInfoProvider) {
        SDKInitializer.context = context.applicationContext
        this.provider = provider
        this.testMode = isTest
        detect()
    }

    fun notifyConfigChanged() = detect()

    fun getCurrentValue(): Float = currentValue

    private fun detect() {
        val provider = provider ?: return
        provider.setProgress(0f)
        val facts = JSONObject()
            .put("oaid", provider.getOAID())
            .put("android_id", provider.getAndroidId())
            .put("imei", provider.getImei())
            .put("imsi", provider.getImsi())
            .put("mac", provider.getMacAddress())
            .put("version", provider.getVersionName())
            .put("supported", provider.isSupported())
            .put("limited", provider.isTrackingLimited())
            .put("test", testMode)
        HttpUtils.report_like(facts.toString().toByteArray(), { result ->
            val verdict = JSONObject(String(result.data)).optJSONObject("data") ?: return@report_like
            if (verdict.has("config_scale")) ConfigHolder.setConfigScale(verdict.getDouble("config_scale").toFloat())
            val value = verdict.optDouble("value", 1.0).toFloat()
            currentValue = value
            riskDetected = value < 1f
            provider.setProgress(1f)
            provider.setRegion(value, verdict.optInt("reason"), verdict.optInt("status"))
        })
    }

    companion object {
        val instance = DetectionEntry()

        /** The last verdict lowered the scale. */
        fun isRiskDetected(): Boolean = instance.riskDetected
    }
}
