/*
 * Bridge handler that lets the page open a normal video ad dialog and be called back afterwards.
 * The payload names the ad position and a JS handler. The native side calls that handler from the
 * lambda it hands to NormalAdDialogUtils.
 */
package com.zm.module.task.component

import ad.repository.AdConfigManager
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zm.common.util.LogUtils
import org.json.JSONObject
import utils.NormalAdDialogUtils
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 显示普通广告
 */
class NormalAdHandler(
    private val fragment: Fragment,
    private val rootView: ViewGroup,
    private val webview: WVJBWebView
) :
    WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            LogUtils.tag("H5Tag").i("showNormalAdVideo=$data")

            // When the ad config reports a blacklist, the handler returns before parsing anything,
            // so no dialog opens.
            if (AdConfigManager.hasBlackConfig()) {
                return
            }

            // Both callBack and video_pos are required. A missing key makes getString throw, and
            // the catch turns that into "0".
            val json = JSONObject(data.toString())
            val key = json.getString("callBack")
            val videoPos = json.getString("video_pos")
            NormalAdDialogUtils.videoAdCloseCallback(
                fragment,
                rootView,
                videoPos
            ) {
                LogUtils.tag("H5Tag").i("callHandler=$key")
                webview.callHandler(key)
            }
            // "1" only means the dialog call returned. The JS handler named by key runs later,
            // whenever the lambda is invoked.
            callback.onResult("1")
        } catch (e: Throwable) {
            callback.onResult("0")
        }


    }
}
