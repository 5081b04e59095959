package com.zm.module.task.component

import com.zm.module.task.repository.GameRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelperRegisterHandlerClosure53 : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        // Runs off the caller's thread; a missing "level" key means the callback is never
        // answered, and a parse error likewise ends the handler without an answer.
        GlobalScope.launch {
            // data.toString() must be a JSON object string; a null data gives "null", which fails
            // to parse.
            val json = try { JSONObject(data.toString()) } catch (e: JSONException) { return@launch }
            if (json.has("level")){
                val level = json.getInt("level")
                val result =  GameRepository.fankuaiWin(level)
                callback.onResult(result)
            }
        }
    }
}
