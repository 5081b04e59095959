/*
 * Passes a "url" from the web page's JSON payload to DownloadEntrance.handleUrl, along with the
 * current router context and fixed extra arguments.
 */
package com.zm.module.task.component

import com.zm.common.router.KueRouter
import org.json.JSONObject
import utils.download.DownloadEntrance
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler30 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        // A payload without a "url" key makes getString throw here, and nothing in this method
        // catches it. An empty URL or a null router context does nothing.
        val json = JSONObject(data.toString())
        val url = json.getString("url")
        if (url.isNotEmpty()) {
            KueRouter.context?.let {
                DownloadEntrance().handleUrl(
                    it,
                    1,
                    url,
                    "",
                    "",
                    0
                )
            }
        }
    }
}
