/*
 * Runs when the game ad dialog finishes: it always calls the page's "gameDoubleCallback" and
 * dismisses gameAdDialog.
 */
package com.zm.module.task.component

import com.zm.module.task.viewmodel.GameViewModel
import wendu.webviewjavascriptbridge.WVJBWebView

class WVJBWebViewHelperShowGameAdDialogClosure2(
    private val viewModel: GameViewModel,
    private val webview: WVJBWebView
) : () -> Unit {
    override fun invoke() {
        // Double coins are requested for the stored level only when isSuccess is true. A missing
        // key throws before the page is called.
        if (WVJBWebViewHelper.gameJsonObject.getBoolean("isSuccess")) {
            viewModel.requestWinDoubleCoin(WVJBWebViewHelper.gameJsonObject.getInt("level"))
        }
        webview.callHandler("gameDoubleCallback")
        WVJBWebViewHelper.gameAdDialog.dismissAllowingStateLoss()
    }
}
