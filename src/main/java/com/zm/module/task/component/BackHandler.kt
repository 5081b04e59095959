/*
 * Bridge handler that ignores its payload and callback and pops the current route through
 * KueRouter.
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 返回
 */
object BackHandler: WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        KueRouter.back()
    }
}
