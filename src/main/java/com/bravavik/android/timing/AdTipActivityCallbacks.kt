package com.bravavik.android.timing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity
import com.zm.common.BaseActivity
import com.zm.libSettings.R
import com.zm.sdk.launcher.componen.ZLauncherActivity
import dialog.AdTipLeftTopDialog

/**
 * The tip dialog is shown when any activity other than the listed types is created. Those types
 * only reset isTipShown.
 */
object AdTipActivityCallbacks : Application.ActivityLifecycleCallbacks {
    var isTipShown = false
        set(value) {
            field = value
        }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        if (activity != null) {
            // BaseActivity, BaseFragmentActivity and ZLauncherActivity are excluded from the
            // dialog.
            if (activity is BaseActivity || activity is BaseFragmentActivity || activity is ZLauncherActivity) {
                isTipShown = false
                return
            }
            AdTipLeftTopDialog(activity, R.style.AdTipLeftTopDialogStyle).setMessage("观看激励视频获取奖励").show()
        }
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}
