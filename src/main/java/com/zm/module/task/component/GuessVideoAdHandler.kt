/*
 * Loads a rewarded video ad for the web page. It requests the ad for a fixed slot and observes the
 * result with the fragment as owner. When the user earns the reward, it calls the page's
 * "guessAdCallback" handler.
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
import wendu.webviewjavascriptbridge.WVJBWebView
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

/**
 * 视频广告
 * @param fragment Fragment
 * @param rootView 广告加载父容器
 */
class GuessVideoAdHandler(val fragment: Fragment, val rootView: ViewGroup,val webview:WVJBWebView) :
    WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        kotlin.runCatching {
            // This return leaves handler itself, so with a blacklist config the page gets no
            // result.
            if (AdConfigManager.hasBlackConfig()) return
            
            ToastUtils.toast("正在加载视频")
            AdViewFactory.requestAd("in_jingcai_video2")
                ?.observe(fragment, object : Observer<AdInfo?> {
                    override fun onChanged(adInfo: AdInfo?) {
                        if (adInfo?.success == true) {
                            // An ad info that is null or not successful is ignored without telling
                            // the page.
                            AdPoolFactory.loadAd(adInfo, rootView)?.onReward {
                                webview.callHandler("guessAdCallback")
                            }
                        }
                    }
                })
            // "1" only means the request was started; it is sent before any ad has loaded or been
            // watched.
            callback.onResult("1")
        }.onFailure {
            it.printStackTrace()
            callback.onResult("0")
        }
    }
}
