/*
 * Requests the in-game video ad for the web page unless a black config is set, and observes the
 * result with a handler built from this instance and the payload's "type".
 */
package com.zm.module.task.component

import ad.AdViewFactory
import ad.repository.AdConfigManager
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zm.common.util.ToastUtils
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 加载并播放游戏内激励视频
 */
class WVJBWebViewHelperRegisterHandler43(
    private val fragment: Fragment,
    val rootView: ViewGroup,
    val webview: WVJBWebView
) : WVJBWebView.WVJBHandler<Any,Any>{
    override fun handler(data: Any?, jsCallback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            if(AdConfigManager.hasBlackConfig()){
                // No reply is sent through jsCallback on this path.
                return
            }

            val jsonObject = JSONObject(data.toString())
            // Defaults to 0 when the key is absent; a value that is not an integer makes getInt
            // throw, and the reply is then "0".
            var type = 0
            if(jsonObject.has("type")){
                type = jsonObject.getInt("type")
            }
            ToastUtils.toast("正在加载视频")
            AdViewFactory.requestAd("in_game_video")?.observe(fragment, WVJBWebViewHelperRegisterHandler43_1(this, type))
            // Sent as soon as observing starts, or when requestAd returns null, so "1" means the
            // request was issued, not that a video played.
            jsCallback.onResult("1")

        } catch (t: Throwable) {
            t.printStackTrace()
            jsCallback.onResult("0")
        }
    }
}
