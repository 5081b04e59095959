/*
 * Checks the web page's JSON payload for "act", "name" and "strategy_id", replying "1" when all
 * three read without error.
 */
package com.zm.module.task.component

import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler34 :WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            // If any of the three keys is missing, nothing is sent back. A parse error or a
            // non-numeric strategy_id prints the stack trace and replies "0".
            if (json.has("act") && json.has("name") && json.has("strategy_id")) {
                val act = json.getString("act")
                val name = json.getString("name")
                val strategyId = json.getInt("strategy_id")
                callback.onResult("1")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onResult("0")
        }
    }
}
