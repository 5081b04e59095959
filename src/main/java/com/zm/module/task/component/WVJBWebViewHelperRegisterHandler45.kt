/*
 * Parses the jump payload into the helper's shared jumpJsonObject and asks the view model for the
 * jump coin of its "level", replying "1", or "0" when parsing fails or the level is missing.
 */
package com.zm.module.task.component

import com.zm.module.task.viewmodel.GameViewModel
import kotlin.Lazy
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 跳转请求赚取金币
 */
class WVJBWebViewHelperRegisterHandler45(
    viewModelLazy: Lazy<GameViewModel>
) : WVJBWebView.WVJBHandler<Any,Any>{
    private val viewModel: GameViewModel by viewModelLazy

    override fun handler(data: Any?, jsCallback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            WVJBWebViewHelper.jumpJsonObject = JSONObject(data.toString())
            viewModel.requestJumpCoin(WVJBWebViewHelper.jumpJsonObject.getInt("level"))
            jsCallback.onResult("1")
        } catch (t: Throwable) {
            jsCallback.onResult("0")
        }
    }
}
