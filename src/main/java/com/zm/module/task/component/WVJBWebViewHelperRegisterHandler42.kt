/*
 * Sends the web page one JSON string of client details. These are the platform, app version and
 * stored token, device identifiers from Constants, i.l() and MagicOAID, and the udi, uid, qid and
 * app-id values. It replies "0" if building the JSON throws a JSONException.
 */
package com.zm.module.task.component

import com.bravavik.android.device.i
import com.zm.common.BaseApplication
import com.zm.common.router.KueRouter
import com.zm.common.util.LogUtils
import configs.Constants
import configs.TokenHelper
import magic.oaid.MagicOAID
import org.json.JSONException
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

object WVJBWebViewHelperRegisterHandler42 :  WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject()
            json.put("platform", "android")
            json.put("version", Constants.VERSION)
            json.put("token", TokenHelper.getToken(BaseApplication.app))
            json.put("android_device_id", Constants.ANDROID_ID)
            json.put("android_imei", i.l())
            json.put("android_uuid", Constants.UUID)
            json.put("android_oaid", MagicOAID.get(KueRouter.context))
            json.put("udi", Constants.UDI)
            json.put("uid", Constants.UID)
            json.put("qid", Constants.QID)
            json.put("app-id", Constants.APPID)
            callback.onResult(json.toString())
            // The identifiers are read a second time for this debug log, after the reply has
            // already been sent.
            LogUtils.debug("ImeiTag", "imei=${i.l()},oaid=${MagicOAID.get(KueRouter.context)}")
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onResult("0")
        }
    }
}
