/*
 * Opens a URL sent by the web page in an outside app: the payload's "url" value becomes a
 * browsable VIEW intent, started from the router's context, and the page gets no reply.
 */
package com.zm.module.task.component

import android.content.Intent
import android.net.Uri
import com.zm.common.router.KueRouter
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object BrowserOpenUrlHandler : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        val jsonObject = JSONObject(data.toString())
        val url = jsonObject.getString("url")

        // An empty URL is ignored.
        if (url.length > 0 && jsonObject.has("url")) {   //如果存在,并且不为空
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With no component and no selector the intent stays implicit, so the system chooses
            // the app from the URI alone.
            intent.component = null
            intent.selector = null
            KueRouter.getContext()?.startActivity(intent)
        }
    }
}
