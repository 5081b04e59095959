/*
 * Handles the game's result notice: when isSuccess is true it asks the view model for the win coin
 * of the given level, otherwise it shows the game ad dialog with no coin entity.
 */
package com.zm.module.task.component

import androidx.fragment.app.Fragment
import com.zm.module.task.viewmodel.GameViewModel
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 通知成功后的操作
 */
class WVJBWebViewHelperRegisterHandler44(
    viewModelLazy: Lazy<GameViewModel>,
    private val fragment: Fragment,
    private val webview: WVJBWebView
) : WVJBWebView.WVJBHandler<Any,Any>{
    private val viewModel: GameViewModel by viewModelLazy

    override fun handler(data: Any?, jsCallback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            // Stored in the shared helper field before the check, so later readers of
            // gameJsonObject see this payload; a missing "isSuccess" or "level" throws, and the
            // reply is "0".
            WVJBWebViewHelper.gameJsonObject = JSONObject(data.toString())
            if (WVJBWebViewHelper.gameJsonObject.getBoolean("isSuccess")) {
                viewModel.requestWinCoin(WVJBWebViewHelper.gameJsonObject.getInt("level"))
            } else {
                WVJBWebViewHelper.showGameAdDialog(fragment, null, viewModel, webview)
            }
            jsCallback.onResult("1")
        } catch (t: Throwable) {
            jsCallback.onResult("0")
        }
    }
}
