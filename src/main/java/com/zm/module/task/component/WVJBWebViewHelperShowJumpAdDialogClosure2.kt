/*
 * Requests double coins for jumpJsonObject's level, then calls the page handler named by its
 * "callBack" key.
 */
package com.zm.module.task.component

import com.zm.module.task.viewmodel.GameViewModel
import wendu.webviewjavascriptbridge.WVJBWebView

class WVJBWebViewHelperShowJumpAdDialogClosure2(
    private val viewModel: GameViewModel,
    private val webview: WVJBWebView
) : () -> Unit {
    override fun invoke() {
        viewModel.requestJumpDoubleCoin(WVJBWebViewHelper.jumpJsonObject.getInt("level"))
        webview.callHandler(WVJBWebViewHelper.jumpJsonObject.getString("callBack"))
        // A missing "level" or "callBack" key throws earlier, so the dialog would stay open.
        WVJBWebViewHelper.jumpDialog.dismissAllowingStateLoss()
    }
}
