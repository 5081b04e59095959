/*
 * Stateless handler that asks the "/main/service" router service to switch to the video fragment,
 * replying "1", or "0" when the lookup, the cast or the jump throws.
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import service.OnBottomNavigationSelected
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 跳转视频页
 */
object WVJBWebViewHelperRegisterHandler5: WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, jsCallback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            (KueRouter.service("/main/service") as OnBottomNavigationSelected).jumpVideoFragment()
            jsCallback.onResult("1")
        } catch (t: Throwable) {
            jsCallback.onResult("0")
        }
    }
}
