/*
 * Gates an action on login. A non-tourist user gets true at once. A tourist is sent to the login
 * page with the payload's optional "from" value, a user_action report is made, and the page gets
 * false.
 */
package com.zm.module.task.component

import com.bravavik.android.timing.b
import com.zm.common.router.KueRouter
import configs.Constants
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler39 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            if (Constants.IS_TOURIST) {
                val json = JSONObject(data.toString())
                var from = ""
                if (json.has("from")) {
                    from = json.getString("from")
                }
                // from defaults to "" when absent. For example, a payload of {} opens the login
                // page with from="" and reports "" as the last list item.
                KueRouter.push("/module_mine/index/login", mapOf("from" to from))
                b.a.a("user_action", listOf("login", "login_click", "null", "null", from))
                callback.onResult(false)
            } else {
                callback.onResult(true)
            }
        } catch (e: Exception) {
            callback.onResult("0")
        }
    }
}
