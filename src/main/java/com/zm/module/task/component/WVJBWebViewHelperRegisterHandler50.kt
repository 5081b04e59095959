/*
 * Opens a WeChat mini program from the page's appId and path, and when an id is given it tells the
 * page and records a user action.
 */
package com.zm.module.task.component

import com.bravavik.android.timing.b
import com.zm.module.share.ShareUntil
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 打开微信小程序
 */
class WVJBWebViewHelperRegisterHandler50(
    private val webview: WVJBWebView
) : WVJBWebView.WVJBHandler<Any, Any>{
    override fun handler(data: Any?, jsCallback: WVJBWebView.WVJBResponseCallback<Any>) {
        val item = JSONObject(data.toString())
        // optString yields an empty string when "id" is absent, which skips the block below; a
        // missing appId or path makes getString throw, and jsCallback is not called on any path.
        val id = item.optString("id")
        val appId = item.getString("appId")
        val path = item.getString("path")
        ShareUntil.openMiniProgram(appId, path)

        if(!id.isNullOrEmpty()){
            webview.callHandler("openAutoDownloadSuccess", id)
            b.a.a("user_action", listOf("null", "huanxing_wechatmini", "null", "null", appId))
        }
    }
}
