/*
 * Accepts a bridge call and does nothing, not even answering the callback.
 */
package com.zm.module.task.component

import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object NoOpHandler : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        // 不做任何处理
    }
}
