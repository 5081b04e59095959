/*
 * Bridge handler that lets the page read the login token or one stored preference value. The key's
 * suffix picks the getter: for example "coins_int" drops its four-character suffix and returns
 * getInt("coins", 0) as a string. The reply is always a string.
 */
package com.zm.module.task.component

import com.zm.common.BaseApplication
import com.zm.common.Kue
import configs.TokenHelper
import configs.getSp
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 供H5读取token或本地存储的值（key后缀表示值的类型）
 */
object TokenStorageHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            var key = json.getString("key")
            val token: String
            // SAVE_TOKEN is matched before any suffix check, so it always returns the token
            // without its Bearer prefix.
            if (key == "SAVE_TOKEN") {
                token = TokenHelper.getTokenWithoutBearer(BaseApplication.app)
            } else if (key.endsWith("_int")) {
                key = key.substring(0, key.length - 4)
                token = Kue.kue.getSp().getInt(key, 0).toString()
            } else if (key.endsWith("_long")) {
                key = key.substring(0, key.length - 5)
                token = Kue.kue.getSp().getLong(key, 0).toString()
            } else if (key.endsWith("_boolean")) {
                key = key.substring(0, key.length - 8)
                token = Kue.kue.getSp().getBoolean(key, false).toString()
            } else if (key.endsWith("_float")) {
                key = key.substring(0, key.length - 6)
                token = Kue.kue.getSp().getFloat(key, 0f).toString()
            } else {
                // Keys with no recognised suffix read a string, and "-1" is returned when the key
                // is absent. Values written by SaveStorageHandler are read this way.
                token = Kue.kue.getSp().getString(key, "-1")!!
            }
            callback.onResult(token)
        } catch (e: Throwable) {
            // On any exception, only the stack trace is printed, and callback.onResult is not
            // reached.
            e.printStackTrace()
        }

    }
}
