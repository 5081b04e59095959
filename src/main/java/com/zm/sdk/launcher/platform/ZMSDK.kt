package com.zm.sdk.launcher.platform

import android.app.Application
import android.content.Context
import com.zm.sdk.launcher.componen.ZLauncherApplication

/**
 * One SDK module of the launcher. [runPreInit] (= [start]) runs [onPreInit] once, [initialize]
 * (= [runInit], [execute]) runs [onInit] and then [startDetection] once, each only while the
 * module is enabled; [notifyConfigChanged] tells a module that the launcher config changed.
 */
abstract class ZMSDK {
    @Volatile
    private var preInitialized = false

    @Volatile
    private var initialized = false

    open fun getSdkId(): Int = 0

    open fun getSdkType(): Int = 1

    open fun onPreInit() {}

    open fun isEnabled(): Boolean = true

    open fun onInit() {}

    open fun startDetection() {}

    open fun notifyConfigChanged() {}

    fun getContext(): Context = ZLauncherApplication.getAppContext()

    fun getApplication(): Application = ZLauncherApplication.getApplication()!!

    fun isInitialized(): Boolean = initialized

    /** Results can be read once the module is enabled and running. */
    fun isDetectionSupported(): Boolean = isEnabled() && initialized

    @Synchronized
    fun runPreInit() {
        if (preInitialized || !isEnabled()) return
        preInitialized = true
        onPreInit()
    }

    fun start() = runPreInit()

    fun runInit() = initialize()

    fun execute() = initialize()

    @Synchronized
    fun initialize() {
        if (initialized || !isEnabled()) return
        initialized = true
        onInit()
        startDetection()
    }
}
