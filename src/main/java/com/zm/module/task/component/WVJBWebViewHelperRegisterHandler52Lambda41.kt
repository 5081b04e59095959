/*
 * Opens the system dialer filled in with the payload's "phone" when it is non-empty, starting it
 * from the router's context and doing nothing when that context is null.
 */
package com.zm.module.task.component

import android.content.Intent
import android.net.Uri
import com.zm.common.router.KueRouter
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

fun dialPhone(data: Any?, jsCallback: WVJBWebView.WVJBResponseCallback<Any>) {
    WVJBWebViewHelper.gameJsonObject = JSONObject(data.toString())
    var phone = ""
    if (WVJBWebViewHelper.gameJsonObject.has("phone")) {
        phone = WVJBWebViewHelper.gameJsonObject.getString("phone")
    }
    if (phone.isNotEmpty()) {
        val data = Uri.parse("tel:$phone")
        // FLAG_ACTIVITY_NEW_TASK lets the dial activity start from a context that may not be an
        // activity.
        KueRouter.context?.startActivity(Intent().setAction(Intent.ACTION_DIAL).setData(data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    // Sent whenever parsing succeeds, whether or not the dialer was opened.
    jsCallback.onResult("1")
}
