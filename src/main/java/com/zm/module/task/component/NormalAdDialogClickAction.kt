/*
 * Click callback for an ad dialog that branches on an integer type. Types 3 and 5 forward the
 * click to the shared normal ad dialog's callback. Type 6 calls a named JavaScript handler and
 * asks the view model for a share QR code. Each handled type logs a user_action event named from
 * the activity id and the type, and any other type does nothing.
 */
package com.zm.module.task.component

import com.bravavik.android.timing.EventTracker
import com.zm.module.task.viewmodel.GameViewModel
import wendu.webviewjavascriptbridge.WVJBWebView

class NormalAdDialogClickAction(
    val type: Int,
    val activityId: String,
    val webview: WVJBWebView,
    val callBack: String,
    val viewModel: GameViewModel?
) :
    Function0<Unit> {
    override fun invoke() {
        when (type) {
            3, 5 -> {
                WVJBWebViewHelper.normalAdDialog.onNormalAdCallback()
                if (type == 3) {
                    EventTracker.track(
                        "user_action",
                        listOf("null", "${activityId}_click_3", "null", "null")
                    )
                } else {
                    EventTracker.track(
                        "user_action",
                        listOf("null", "${activityId}_click_5", "null", "null")
                    )
                }
            }
            6 -> {
                // The page receives the integer 6 as the handler argument; when viewModel is null
                // the QR code request is skipped.
                webview.callHandler(callBack, type)
                viewModel?.requestShareQrcode()
                EventTracker.track(
                    "user_action",
                    listOf("null", "${activityId}_click_6", "null", "null")
                )
            }
        }
    }
}
