/*
 * Close callback for the same shared ad dialog. It first passes the int it receives to the page's
 * close handler over the bridge. It then dismisses the dialog, but only if it is currently added;
 * the state-loss variant avoids an exception after the activity state is saved. Last, it logs a
 * close event named from the activity id and the constructor's type, for types 3 to 6.
 */
package com.zm.module.task.component

import com.bravavik.android.timing.EventTracker
import wendu.webviewjavascriptbridge.WVJBWebView

class NormalAdDialogCloseAction(val webview: WVJBWebView,
                                val closeCallBack: String,
                                val type: Int,
                                val activityId: String) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        webview.callHandler(closeCallBack, p1)
        if (WVJBWebViewHelper.normalAdDialog.isAdded) {
            WVJBWebViewHelper.normalAdDialog.dismissAllowingStateLoss()
        }
        // Logging uses the constructor's type, not the p1 value sent to the page, so the two can
        // differ; any other type logs nothing.
        when (type) {
            3 -> {
                EventTracker.track(
                    "user_action",
                    listOf("null", "${activityId}_close_3", "null", "null")
                )
            }
            4 -> {
                EventTracker.track(
                    "user_action",
                    listOf("null", "${activityId}_close_4", "null", "null")
                )
            }
            5 -> {
                EventTracker.track(
                    "user_action",
                    listOf("null", "${activityId}_close_5", "null", "null")
                )
            }
            6 -> {
                EventTracker.track(
                    "user_action",
                    listOf("null", "${activityId}_close_6", "null", "null")
                )
            }
        }
    }
}
