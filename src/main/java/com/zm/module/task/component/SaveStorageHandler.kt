/*
 * Bridge handler that stores one string key/value pair from the page in the app's
 * SharedPreferences. It answers "1" on success or "0" on any failure, such as a missing key or
 * value.
 */
package com.zm.module.task.component

import com.zm.common.Kue
import configs.getSp
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object SaveStorageHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            val key = json.getString("key")
            val value = json.getString("value")
            val editor = Kue.kue.getSp().edit()
            editor.putString(key, value)
            // apply() updates memory at once and writes to disk in the background, so the reply
            // does not wait for the disk.
            editor.apply()
            callback.onResult("1")
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onResult("0")
        }
    }
}
