package com.zm.sdk.launcher.platform

import android.app.Application
import android.content.Context
import com.zm.sdk.launcher.componen.ZLauncherApplication

/**
 * One SDK module of the launcher. [runPreInit] (= [start]) runs [onPreInit] once (by default the
 * module's init), [initialize]
 * (= [runInit], [execute]) runs [onInit] and then [startDetection] once, each only while the
 * module is enabled; [notifyConfigChanged] tells a module that the launcher config changed.
 */
abstract class ZMSDK {
    /** The application the module was pre-inited / inited under: once per process (per application). */
    @Volatile
    private var preInitializedIn: Application? = null

    @Volatile
    private var initializedIn: Application? = null

    private val initialized get() = initializedIn != null && initializedIn === ZLauncherApplication.getApplication()

    open fun getSdkId(): Int = 0

    open fun getSdkType(): Int = 1

    /** A module without a pre-init step of its own starts fully on [start]. */
    open fun onPreInit() = initialize()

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
        if (preInitializedIn === ZLauncherApplication.getApplication() || !isEnabled()) return
        preInitializedIn = ZLauncherApplication.getApplication()
        onPreInit()
    }

    fun start() = runPreInit()

    fun runInit() = initialize()

    fun execute() = initialize()

    @Synchronized
    fun initialize() {
        if (initialized || !isEnabled()) return
        initializedIn = ZLauncherApplication.getApplication()
        onInit()
        startDetection()
    }
}
