/*
 * Asks the task service registered at "/task/service" to refresh, passing false, and sends no
 * result back to the page.
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import service.ITaskService
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object RefreshTaskHandler : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        val service = KueRouter.service<ITaskService>("/task/service")
        service.refresh(false)
    }
}
