/*
 * Handles a URL from the web page. When the JSON payload has a "url" that isLongUrl accepts,
 * handleLongUrl runs on it. The page then gets "1" back, or "0" if parsing or handling throws.
 */
package com.zm.module.task.component

import org.json.JSONObject
import utils.webview.handleLongUrl
import utils.webview.isLongUrl
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler31 :WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            if (json.has("url")) {
                val url = json.getString("url")
                if (url.isLongUrl()) {
                    url.handleLongUrl()
                    // The three fields are read only when all of act, name and strategy_id are
                    // present. A strategy_id that getInt cannot read as a number throws, and the
                    // catch then replies "0".
                    if (json.has("act") && json.has("name") && json.has("strategy_id")) {
                        val act = json.getString("act")
                        val name = json.getString("name")
                        val strategyId = json.getInt("strategy_id")
                    }
                }
            }
            callback.onResult("1")
        } catch (e: Exception) {
            callback.onResult("0")
        }
    }
}
