/*
 * Shows an interstitial ad when the web page asks for one. It answers "1" once the ad call has
 * been made, or "0" if any step throws.
 */
package com.zm.module.task.component

import ad.repository.AdConfigManager
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zm.common.util.LogUtils
import org.json.JSONObject
import utils.NormalAdDialogUtils
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

/**
 * 插屏广告
 * @param fragment LifecycleOwner
 * @param rootView 父布局
 */
class ChaPingAdHandler(val fragment: Fragment, val rootView: ViewGroup) :
    WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        runCatching {
            LogUtils.tag("H5Tag").i("showNormalAdChaPing=$data")

            val jsonObject = JSONObject(data.toString())
            // The value is not kept, but a payload without "callBack" throws here, and that ends
            // in "0".
            jsonObject.getString("callBack")
            val position = jsonObject.getString("video_pos")
            // With a blacklist config the handler stops here and sends no result at all.
            if (AdConfigManager.hasBlackConfig()) return@runCatching
            NormalAdDialogUtils.chapingAdErrorAlsoHandler(fragment, rootView,position){
            }
            callback.onResult("1")
        }.onFailure {
            LogUtils.tag("H5Tag").i("showNormalAdChaPing error="+it.message)
            callback.onResult("0")
        }
    }
}
