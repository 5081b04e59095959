/*
 * Relays two optional reports from the web page, each checked on its own. An "act" with
 * comma-separated "data" goes to b.a.a. An "en" and "en_sub" pair with comma-separated "kv_value"
 * is logged and goes to g.a.b.
 */
package com.zm.module.task.component

import com.bravavik.android.config2.g
import com.bravavik.android.timing.b
import com.zm.common.util.LogUtils
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler33 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            if (json.has("act")) {
                // The String casts throw if the page sends a number or another type. The catch
                // answers that with "0", and by then the act report may already have been sent.
                val act = json.get("act") as String
                if (json.has("data")) {
                    val dataStr = json.get("data") as String
                    // split keeps empty pieces. For example, "a,,b" becomes ["a", "", "b"], and an
                    // empty string becomes [""].
                    val listData = dataStr.split(",")
                    b.a.a(act, listData)
                } else {
                    b.a.a(act, listOf<String>())
                }
            }
            if (json.has("en")) {
                val en = json.get("en") as String
                if (json.has("en_sub")) {
                    val enSub = json.get("en_sub") as String
                    // The en report is sent only when en, en_sub and kv_value are all present. If
                    // any of them is missing, nothing is sent for it.
                    if (json.has("kv_value")) {
                        val kvValue = json.get("kv_value") as String
                        LogUtils.tag("H5BigDataReportV2Log")
                            .d("en=$en, subEn=$enSub, kvValue=${kvValue.split(",")}")
                        g.a.b(en, enSub, kvValue.split(","))
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onResult("0")
        }
    }
}
