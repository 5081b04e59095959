/*
 * Bridge handler that looks up the service at "/mine/service", casts it to IMineService and calls
 * wechatBind. It passes the payload as a string, or "1" when the payload is null.
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import service.IMineService
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 微信绑定
 */
object WechatBindHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data:Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        val mineService = KueRouter.service("/mine/service") as IMineService
        mineService.wechatBind(data?.toString()?:"1")
    }
}
