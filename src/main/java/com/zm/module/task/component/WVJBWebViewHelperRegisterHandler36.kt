/*
 * Pushes a URL from the web page to the router after passing it through Uri.parse and toString. It
 * replies "0" when the payload has no "url" key or when a step throws.
 */
package com.zm.module.task.component

import android.net.Uri
import com.zm.common.router.KueRouter
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler36 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            if (json.has("url")) {
                val url = Uri.parse(json.getString("url"))
                KueRouter.pushUri(url.toString())
            } else {
                callback.onResult("0")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onResult("0")
        }
    }
}
