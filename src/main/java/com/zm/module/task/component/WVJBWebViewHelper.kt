package com.zm.module.task.component

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.zm.common.router.KueRouter
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Joins the H5 pages to the app: registers each bridge handler under the name the pages call it by,
 * loads and refreshes the pages, and holds the state the handlers share.
 */
object WVJBWebViewHelper {

    /** Set when the page asks for the yuanbao dialog; WithDrawAndBxView shows it once and clears it. */
    @set:JvmName("setShowYuanbaoDialogValue")
    var isShowYuanbaoDialog: Boolean = false

    fun setShowYuanbaoDialog(show: Boolean) {
        isShowYuanbaoDialog = show
    }

    /** Last request of the plane game and of the red-rain reminder. */
    var gameJsonObject: JSONObject = JSONObject()

    /** Last request of the jump game (`level`, `callBack`). */
    var jumpJsonObject: JSONObject = JSONObject()

    fun registerWebChromeClient(fragment: Fragment, webView: WVJBWebView, client: WebChromeClient) {
        webView.webChromeClient = client
    }

    fun registerHandler(fragment: Fragment, webView: WVJBWebView, rootView: ViewGroup, client: WebViewClient?) {
        if (client != null) webView.webViewClient = client
        // navigation
        webView.registerHandler("openBrowser", BrowserOpenUrlHandler)
        webView.registerHandler("pushUri", WVJBWebViewHelperRegisterHandler36)
        webView.registerHandler("jumpPage", WVJBWebViewHelperRegisterHandler35)
        webView.registerHandler("switchTaskTab", SwitchTaskTabHandler)
        webView.registerHandler("jumpVideo", WVJBWebViewHelperRegisterHandler5)
        webView.registerHandler("goBack", BackHandler)
        webView.registerHandler("refreshAndClear", WVJBWebViewHelperRegisterHandler40(webView))
        // device info, storage, login, permissions, clipboard
        webView.registerHandler("getEquipmentInformation", WVJBWebViewHelperRegisterHandler42)
        webView.registerHandler("getValue", TokenStorageHandler)
        webView.registerHandler("setValue", SaveStorageHandler)
        webView.registerHandler("isLogin", WVJBWebViewHelperRegisterHandler38)
        webView.registerHandler("checkLogin", WVJBWebViewHelperRegisterHandler39)
        webView.registerHandler("requestPermissions", WVJBWebViewHelperRegisterHandler41)
        webView.registerHandler("copyText", WVJBWebViewHelperRegisterHandler37)
        // ads for H5 tasks
        webView.registerHandler("showVideoAd", TaskVideoAdHandler(fragment, rootView, webView))
        webView.registerHandler("signInVideoAd", VideoAdHandler(fragment, rootView, webView))
        webView.registerHandler("guessVideoAd", GuessVideoAdHandler(fragment, rootView, webView))
        // rewards, balance, badge
        webView.registerHandler("updateBalance", WVJBWebViewHelperRegisterHandlerClosure8)
        webView.registerHandler("setRedPoint", WVJBWebViewHelperRegisterHandlerClosure6)
        webView.registerHandler("refreshTask", RefreshTaskHandler)
        webView.registerHandler("startRing", StartRingHandler)
        webView.registerHandler("withdrawNow", WVJBWebViewHelperRegisterHandlerClosure55)
        // mini games
        webView.registerHandler("jumpWin", WVJBWebViewHelperRegisterHandler45(fragmentViewModel(fragment)))
        webView.registerHandler("fankuaiWin", WVJBWebViewHelperRegisterHandlerClosure53)
        webView.registerHandler("fankuaiAdView", WVJBWebViewHelperRegisterHandlerClosure54)
        // calendar, share, WeChat, phone
        webView.registerHandler("wechatBind", WechatBindHandler)
        // event reports
        webView.registerHandler("bigDataReport", WVJBWebViewHelperRegisterHandler33)
        webView.registerHandler("reportStrategy", WVJBWebViewHelperRegisterHandler34)
        // downloads and long urls
        webView.registerHandler("noOp", NoOpHandler)
    }

    private fun fragmentViewModel(fragment: Fragment): Lazy<com.zm.module.task.viewmodel.GameViewModel> =
        lazy { androidx.lifecycle.ViewModelProvider(fragment)[com.zm.module.task.viewmodel.GameViewModel::class.java] }

    /** Loads [url], or the bundle's "url" when it is empty. */
    fun loadUrl(webView: WVJBWebView, url: String, bundle: Bundle?) {
        val target = if (url.isNotEmpty()) url else bundle?.getString("url") ?: ""
        if (target.isNotEmpty()) webView.loadUrl(target)
    }

    fun refreshWebView(webView: WVJBWebView) {
        webView.reload()
    }
}
