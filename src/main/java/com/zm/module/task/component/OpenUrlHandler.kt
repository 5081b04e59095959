/*
 * Bridge handler that opens a URL sent by the page inside the app. A chat host gets its own
 * activity, and every other link goes to the task web page route. A payload without "url" does
 * nothing.
 */
package com.zm.module.task.component

import android.app.Activity
import android.content.Intent
import com.zm.common.router.KueRouter
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 打开URL
 */
object OpenUrlHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        val json = JSONObject(data.toString())
        if (json.has("url")) {
            val url = json.getString("url")
            // Anything starting with http is used as-is. Any other value, such as "/a/b", is
            // treated as a path, prefixed with the H5 domain and pushed to the same page route.
            if (url.startsWith("http")) {
                // Links on the customer-service chat host open CustomerServiceActivity, with the
                // url and no_bar=false, instead of the generic page route.
                if (url.startsWith("https://ykf-webchat.7moor.com") == true) {
                    val intent = Intent(KueRouter.context, CustomerServiceActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("no_bar", false)
                    // If KueRouter has no current Activity, the ?. call skips startActivity and
                    // nothing opens.
                    val context: Activity? = KueRouter.context
                    context?.startActivity(intent)
                } else {
                    KueRouter.push("/module_task/page", mapOf("url" to url))
                }
            } else {
                // 相对路径拼接H5域名
                KueRouter.push(
                    "/module_task/page",
                    mapOf("url" to "https://web.example" + url)
                )
            }
        }
    }
}
