/*
 * Forwards an event report from the web page. Every top-level key and value of the JSON payload is
 * copied into a map, and the map goes to DataReportHelper.reportEvent with an empty event name.
 */
package com.zm.module.task.component

import helpers.DataReportHelper
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler32 : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            val map = mutableMapOf<String, Any>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Values keep their JSON types, so a nested object or array is stored in the map
                // as a JSONObject or JSONArray.
                val value = json[key]
                map[key] = value
            }
            DataReportHelper.reportEvent("", map)
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onResult("0")
        }
    }
}
