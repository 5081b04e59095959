package app

import ad.AdViewFactory
import ad.MagicAdConfig
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.network.RetrofitConfig
import com.agile.frame.network.NetworkApi
import com.bravavik.android.drawad.KsSdkInitializer
import com.bravavik.android.invite.AdPlatformInitializer
import com.bravavik.android.invite.AdSdkHelper
import com.bravavik.android.invite.AppUseTimeTracker
import com.bravavik.android.timing.AdTipActivityCallbacks
import com.zm.common.BaseApplication
import com.zm.common.badgenumber.BadgeNumberManager
import com.zm.common.router.KueRouter
import com.zm.common.util.LogUtils
import com.zm.sdk.launcher.componen.ZLauncherApplication
import com.tencent.mmkv.MMKV
import com.zm.sdk_badge.LifecyclerChecker
import configs.Constants

/**
 * The app's application base: counts launches, and gives the running instance to code without a
 * context.
 */
open class MyApplication : BaseApplication() {

    private var adSdksStarted = false

    /** True in the app's own process (not in an SDK's side process). */
    fun isMainProcess(): Boolean = getProcessName(android.os.Process.myPid()) == packageName

    override fun onCreate() {
        super.onCreate()
        current = this
        MMKV.initialize(this)
        NetworkApi.config = RetrofitConfig.instance
        registerActivityLifecycleCallbacks(AdTipActivityCallbacks)
        if (isMainProcess()) {
            // the ad layer (slot config from the backend, front activity for full-screen ads)
            AdViewFactory.init(this, MagicAdConfig(mapOf("app_id" to Constants.APPID)))
            // today's use time (withdraw countdown) counts while one of the app's activities is started
            AppUseTimeTracker.startTracking()
            registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                override fun onActivityStarted(activity: Activity) { AppUseTimeTracker.setActivityCount++ }
                override fun onActivityStopped(activity: Activity) { AppUseTimeTracker.setActivityCount-- }
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
            // the launcher badge is hidden while the app is in the background
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecyclerChecker(BadgeNumberManager.from(this)))
        }
    }

    /** The ad SDKs start once per process (the launcher runs in the main one), after the user's agreement (they read the device). */
    override fun onAgreed() {
        if (adSdksStarted) return
        adSdksStarted = true
        AdSdkHelper.init(this) {}
        AdPlatformInitializer.setPrivacyPermissions(true)
        AdPlatformInitializer.initBaiduAd(this)
        KsSdkInitializer.init(this)
    }

    companion object {
        private var current: MyApplication? = null

        @JvmStatic
        fun getInstance(): Application? = current

        @JvmStatic
        fun getApplication(): Application? = current

        @JvmStatic
        fun application(): Application? = current

        @JvmStatic
        fun instance(): Application? = current

        @JvmStatic
        fun initAppLog(): Application? = current

        /**
         * How many times the user started the app before this start (0 on the first start). Counted
         * where the launcher starts (ZLauncherActivity), not per process: push services start the
         * process too, and a start from the icon into a live process is a start of its own.
         */
        @JvmStatic
        fun reportLaunch(): Int = ZLauncherApplication.launchesBefore

        /** True when ads and their reports run, i.e. outside review mode. */
        @JvmStatic
        fun registerAdListener(): Boolean = !Constants.DYNAMIC_REVIEW_STATE

        /** Logs the routed page stack on the main thread, for diagnosing start-up navigation. */
        @JvmStatic
        fun postStackCheck() {
            Handler(Looper.getMainLooper()).post {
                val fm = KueRouter.context?.supportFragmentManager ?: return@post
                val entries = (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name }
                LogUtils.tag("StackCheck").d("top=${KueRouter.currentLocation} stack=$entries")
            }
        }
    }
}
