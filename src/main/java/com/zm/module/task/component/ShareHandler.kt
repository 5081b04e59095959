/*
 * Bridge handler that shares a link from the page. title, summary and imgUrl are optional and
 * default to empty strings. Only url decides the outcome.
 */
package com.zm.module.task.component

import com.zm.module.share.ShareUntil
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 分享
 */
object ShareHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        val json = JSONObject(data.toString())
        val title = if (json.has("title")) json.getString("title") else ""
        val summary = if (json.has("summary")) json.getString("summary") else ""
        val url = if (json.has("url")) json.getString("url") else ""
        val imgUrl = if (json.has("imgUrl")) json.getString("imgUrl") else ""
        // An empty or absent url skips sharing and replies "0". Otherwise ShareUntil is called and
        // "1" is sent.
        if (url.isNotEmpty()) {
            ShareUntil.shareUrl(url, title, summary, imgUrl)
            callback.onResult("1")
            return
        }
        callback.onResult("0")
    }
}
