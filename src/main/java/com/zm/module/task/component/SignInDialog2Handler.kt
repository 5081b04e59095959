/*
 * Bridge handler that passes the raw payload as a string, with the fragment, callback and web
 * view, to WVJBWebViewHelper.signInShowDialog2. Any reply is left to that helper.
 */
package com.zm.module.task.component

import androidx.fragment.app.Fragment
import wendu.webviewjavascriptbridge.WVJBWebView

class SignInDialog2Handler(
    private val fragment: Fragment,
    private val webview: WVJBWebView
) :
    WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        WVJBWebViewHelper.signInShowDialog2(fragment, data.toString(), callback, webview)
    }
}
