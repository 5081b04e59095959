package com.bravavik.android.invite

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.zm.common.BaseApplication

/**
 * One-shot vibration for the app's sound effects.
 */
object VibratorUtils {
    private val vibrator: Vibrator?
        get() = BaseApplication.app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    fun vibrator(millis: Long) {
        vibrator?.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun cancel() {
        vibrator?.cancel()
    }
}
