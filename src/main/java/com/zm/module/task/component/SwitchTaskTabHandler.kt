/*
 * Switches the main screen's bottom navigation to the task page through the "/main/service" router
 * service; the page gets no reply.
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import service.OnBottomNavigationSelected
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

/**
 * 切换到任务页
 */
object SwitchTaskTabHandler : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        (KueRouter.service("/main/service") as OnBottomNavigationSelected).switchFragment("/module_task/index")
    }
}
