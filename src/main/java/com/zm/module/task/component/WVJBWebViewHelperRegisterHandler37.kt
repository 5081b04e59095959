/*
 * Copies the "text" field of the web page's JSON payload to the system clipboard as plain text
 * labelled with the package name. It replies "1" on success, and "0" when the key is missing or
 * any step throws.
 */
package com.zm.module.task.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zm.common.router.KueRouter
import configs.Constants
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler37 :WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            if (json.has("text")) {
                val text = json.getString("text")
                // With a null router context, the ?. call yields null and the cast to
                // ClipboardManager throws. The catch turns that into "0".
                val clipboard =
                    KueRouter.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(Constants.PACKAGE_NAME, text)
                clipboard.setPrimaryClip(clip)
                callback.onResult("1")
            } else {
                callback.onResult("0")
            }
        } catch (e: Exception) {
            callback.onResult("0")
        }
    }
}
