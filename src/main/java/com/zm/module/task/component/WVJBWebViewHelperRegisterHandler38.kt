/*
 * Answers the web page with a Boolean: true when Constants.IS_TOURIST is false, and false when it
 * is true. "0" is sent only if that throws.
 */
package com.zm.module.task.component

import configs.Constants
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler38 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            callback.onResult(!Constants.IS_TOURIST)
        } catch (e: Exception) {
            callback.onResult("0")
        }
    }
}
