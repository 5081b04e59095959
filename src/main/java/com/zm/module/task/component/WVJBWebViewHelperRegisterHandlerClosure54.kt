package com.zm.module.task.component

import com.zm.module.task.repository.GameRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelperRegisterHandlerClosure54 : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        // Same contract as the win handler: no "level" key means no reply, and malformed data is
        // ignored without a reply.
        GlobalScope.launch {
            try {
                val json = JSONObject(data.toString())
                if (json.has("level")){
                    val level = json.getInt("level")
                    val result = GameRepository.fankuaiAdView(level)
                    callback.onResult(result)
                }
            } catch (e: JSONException) {
            }
        }
    }
}
