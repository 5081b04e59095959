/*
 * Navigates inside the app for a "url" sent by the web page. Six listed module paths forward to
 * APP_MAIN and then ask the bottom-navigation service to switch to that tab. Any other string is
 * pushed to the router as a URI. A missing "url", malformed JSON or a failed service lookup or
 * cast replies "0".
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import configs.APP_MAIN
import org.json.JSONObject
import service.OnBottomNavigationSelected
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler35 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            if (json.has("url")) {
                val url = json.getString("url")
                // The service is looked up and cast before the path is matched. If "/main/service"
                // does not yield an OnBottomNavigationSelected, even a plain URI push fails and
                // the catch replies "0".
                val fragmentService =
                    KueRouter.service("/main/service") as OnBottomNavigationSelected
                when (url) {
                    "/module_withdraw/index" -> {
                        KueRouter.forward(APP_MAIN)
                        fragmentService.switchFragment("/module_withdraw/index")
                        return
                    }
                    "/module_video/index" -> {
                        KueRouter.forward(APP_MAIN)
                        fragmentService.switchFragment("/module_video/index")
                        return
                    }
                    "/module_daka/index" -> {
                        KueRouter.forward(APP_MAIN)
                        fragmentService.switchFragment("/module_daka/index")
                        return
                    }
                    "/module_mine/index" -> {
                        KueRouter.forward(APP_MAIN)
                        fragmentService.switchFragment("/module_mine/index")
                        return
                    }
                    "/module_ks_video/index" -> {
                        KueRouter.forward(APP_MAIN)
                        fragmentService.switchFragment("/module_ks_video/index")
                        return
                    }
                    "/module_task/index" -> {
                        KueRouter.forward(APP_MAIN)
                        fragmentService.switchFragment("/module_task/index")
                        return
                    }
                }
                // Reached only for paths not listed above. For example, "/module_task/detail" is
                // pushed as it is, while "/module_task/index" never gets here.
                KueRouter.pushUri(url)
            } else {
                callback.onResult("0")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onResult("0")
        }
    }
}
