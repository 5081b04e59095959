/*
 * Reads the required integer "coin" from the payload and shows the lottery-fail dialog with it,
 * replying "1", or "0" when the payload is not JSON or has no integer coin.
 */
package com.zm.module.task.component

import androidx.fragment.app.Fragment
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 显示抽奖失败弹框
 */
class WVJBWebViewHelperRegisterHandler51(
    private val fragment: Fragment
) : WVJBWebView.WVJBHandler<Any, Any>{
    override fun handler(data: Any?, jsCallback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            val jsonObject = JSONObject(data.toString())
            val coin = jsonObject.getInt("coin")
            WVJBWebViewHelper.showLotteryFailDialog(fragment, coin)
            jsCallback.onResult("1")
        } catch (t: Throwable) {
            jsCallback.onResult("0")
        }
    }
}
