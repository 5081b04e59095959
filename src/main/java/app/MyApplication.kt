package app

import ad.AdViewFactory
import ad.MagicAdConfig
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.network.RetrofitConfig
import com.agile.frame.network.NetworkApi
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import com.zm.common.util.LogUtils
import com.tencent.mmkv.MMKV
import configs.Constants
import configs.getSp

/**
 * The app's application base: counts launches, and gives the running instance to code without a
 * context.
 */
open class MyApplication : BaseApplication() {

    /** True in the app's own process (not in an SDK's side process). */
    fun isMainProcess(): Boolean = getProcessName(android.os.Process.myPid()) == packageName

    override fun onCreate() {
        super.onCreate()
        current = this
        MMKV.initialize(this)
        NetworkApi.config = RetrofitConfig.instance
        if (isMainProcess()) {
            // the ad layer (slot config from the backend, front activity for full-screen ads)
            AdViewFactory.init(this, MagicAdConfig(mapOf("app_id" to Constants.APPID)))
        }
    }

    /** A start from the launcher (a new process or not): counted for [reportLaunch]. */
    override fun onLaunch() {
        val sp = getSp(Kue.kue)
        launchesBefore = sp.getInt(KEY_LAUNCHES, 0)
        sp.edit().putInt(KEY_LAUNCHES, launchesBefore + 1).apply()
    }

    companion object {
        private const val KEY_LAUNCHES = "app_launch_count"
        private var current: MyApplication? = null
        private var launchesBefore = 0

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

        /** How many times the app was started from the launcher before this start (0 on the first start). */
        @JvmStatic
        fun reportLaunch(): Int = launchesBefore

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
