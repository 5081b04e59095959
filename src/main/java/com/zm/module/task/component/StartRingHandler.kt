/*
 * Bridge handler that starts RingUtils' ring, ignoring the payload and sending no reply.
 */
package com.zm.module.task.component

import utils.RingUtils
import wendu.webviewjavascriptbridge.WVJBWebView

object StartRingHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        RingUtils.startRing()
    }
}
