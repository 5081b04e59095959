/*
 * Starts a red-packet refresh and answers "1" at once, without waiting for or checking the refresh
 * result.
 */
package com.zm.module.task.component

import livedata.RedpacketLiveData
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelperRegisterHandlerClosure8: WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        RedpacketLiveData.refreshRedpacket()
        callback.onResult("1")
    }
}
