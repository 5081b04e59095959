/*
 * Sets a calendar reminder for the red packet rain from a web page request. The payload becomes
 * the shared game JSON, any reminder with the same title is deleted, and a new one is added from
 * the "f" and "f1" fields; the callback answers "1" on success and "0" otherwise.
 */
package com.zm.module.task.component

import com.bravavik.android.timing.CalendarReminder
import com.bravavik.android.timing.EventTracker
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zm.common.router.KueRouter
import com.zm.common.util.ToastUtils
import com.zm.module.task.R
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

fun redRainReminder(rxPermissions: RxPermissions, data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
    // The parsed object replaces whatever payload an earlier call left on WVJBWebViewHelper, and
    // data.toString() has to be JSON object text for this constructor to succeed.
    WVJBWebViewHelper.gameJsonObject = JSONObject(data.toString())
    CalendarReminder.instance.deleteEventsByTitle(
        KueRouter.context,
        "【" + KueRouter.context!!.getString(R.string.project_name) + "】" + "超级红包雨，瓜分100万，每天整点不间断！"
    )
    val f = if (WVJBWebViewHelper.gameJsonObject.has("f")) {
        WVJBWebViewHelper.gameJsonObject.getString("f")
    } else ""
    val f1 = if (WVJBWebViewHelper.gameJsonObject.has("f1")) {
        WVJBWebViewHelper.gameJsonObject.getString("f1")
    } else ""
    // A missing key gives an empty string, and a value that reads as the text "null" is rejected
    // too, so both fields must carry real text.
    if (f.isNotEmpty() && f1.isNotEmpty() && f != "null" && f1 != "null") {
        try {
            WVJBWebViewHelper.addCalendarRedRain(f, f1)
            ToastUtils.toast("开启红包雨提醒成功")
            EventTracker.instance.trackAction(
                    "user_action",
                    listOf("null", "redpacketrain_rili_click", "null", "null")
            )
            callback.onResult("1")
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onResult("0")
        }
    } else {
        callback.onResult("0")
    }
}
