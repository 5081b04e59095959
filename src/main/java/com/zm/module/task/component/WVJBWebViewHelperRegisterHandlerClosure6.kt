/*
 * Passes a red-point count from the page to the service registered at "/main/service" and answers
 * "1"; if "count" is absent, 0 is sent.
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import org.json.JSONObject
import service.OnBottomNavigationSelected
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelperRegisterHandlerClosure6 : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            var count = 0
            if (json.has("count")) {
                count = json.getInt("count")
            }
            (KueRouter.service("/main/service") as OnBottomNavigationSelected).setRedPoint(count)
            callback.onResult("1")
        } catch (e: Throwable) {
            callback.onResult("0")
        }
    }
}
