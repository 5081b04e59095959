package com.bravavik.android.config

import com.bravavik.android.detection.DetectionModule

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
}
