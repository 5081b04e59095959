/*
 * Reloads the web view and clears its back history, replying "1", or "0" if either call throws.
 */
package com.zm.module.task.component

import wendu.webviewjavascriptbridge.WVJBWebView
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

class WVJBWebViewHelperRegisterHandler40(val webview: WVJBWebView) :
    WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            webview.reload()
            webview.clearHistory()
            callback.onResult("1")
        } catch (e: Exception) {
            callback.onResult("0")
        }
    }
}
