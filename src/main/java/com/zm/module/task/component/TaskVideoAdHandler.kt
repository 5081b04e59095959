/*
 * Bridge handler that plays a rewarded video ad for a task and reports the reward to the page. It
 * parses the task id, requests the "in_task_video2" ad, and observes the result for the fragment's
 * lifecycle. On a successful load, the ad is placed in rootView. Its reward calls the JS handler
 * "videoAdCallback" with the same task id.
 */
package com.zm.module.task.component

import ad.AdPoolFactory
import ad.AdViewFactory
import ad.repository.AdConfigManager
import ad.repository.AdInfo
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zm.common.util.ToastUtils
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 显示广告
 */
class TaskVideoAdHandler(
    private val fragment: Fragment,
    private val rootView: ViewGroup,
    private val webview: WVJBWebView
) :
    WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            if (AdConfigManager.hasBlackConfig()) {
                return
            }

            val json = JSONObject(data.toString())
            // taskId must be an int in the payload. A missing or non-numeric value throws, and the
            // catch replies "0".
            val taskId = json.getInt("taskId")
            ToastUtils.toast("正在加载视频")

            val adInfo = AdViewFactory.requestAd("in_task_video2")
            // If requestAd returns null, nothing is observed, and the page still gets "1" below.
            adInfo?.observe(fragment, object : Observer<AdInfo> {
                override fun onChanged(adInfo: AdInfo?) {
                    if (adInfo != null && adInfo.success) {
                        AdPoolFactory.loadAd(
                            adInfo,
                            rootView
                        )?.onReward {
                            webview?.callHandler("videoAdCallback", taskId)
                        }
                    }
                }
            })

            // "1" only means the request started. The reward arrives later through
            // videoAdCallback, possibly never.
            callback.onResult("1")
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onResult("0")
        }

    }
}
