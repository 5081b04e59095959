/*
 * Passes the page's "callBack" string to ChaPingAdResultLiveData and answers "1".
 */
package com.zm.module.task.component

import com.zm.common.util.LogUtils
import livedata.ChaPingAdResultLiveData
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelperRegisterHandlerClosure55 : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            LogUtils.tag("H5Tag").i("withdrawNow=$data")
            val json = JSONObject(data.toString())
            val data = json.getString("callBack")
            // postValue can be called from any thread; observers receive the value later on the
            // main thread.
            ChaPingAdResultLiveData.liveData.postValue(data)
            callback.onResult("1")
        } catch (e: Throwable) {
            // Bad JSON or a missing "callBack" key posts an empty string and answers "0".
            LogUtils.tag("H5Tag").i("withdrawNow error=${e.message}")
            ChaPingAdResultLiveData.liveData.postValue("")
            callback.onResult("0")
        }
    }
}
