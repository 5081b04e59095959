package com.zm.module.task.component

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import android.net.Uri
import com.bravavik.android.timing.CalendarReminder
import com.zm.common.router.KueRouter
import com.zm.module.task.R
import java.util.Calendar
import com.zm.module.task.data.GameCoinEntity
import com.zm.module.task.viewmodel.GameViewModel
import component.NormalAdDialog
import component.SignInDialog
import configs.H5
import com.google.gson.Gson
import data.SignInfo
import org.json.JSONObject
import utils.NormalAdDialogUtils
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
        // stored values (and the login token) only for the app's own pages
        webView.registerHandler("getValue") { data, callback -> if (H5.isOwnPage(webView.url)) TokenStorageHandler.handler(data, callback) else callback.onResult("-1") }
        webView.registerHandler("setValue") { data, callback -> if (H5.isOwnPage(webView.url)) SaveStorageHandler.handler(data, callback) else callback.onResult("0") }
        // "checkLogin" answers as MineWebViewFragment's handler of that name does (!IS_TOURIST)
        webView.registerHandler("checkLogin", WVJBWebViewHelperRegisterHandler38)
        webView.registerHandler("goLogin", WVJBWebViewHelperRegisterHandler39)
        webView.registerHandler("requestPermissions", WVJBWebViewHelperRegisterHandler41)
        webView.registerHandler("copyText", WVJBWebViewHelperRegisterHandler37)
        // ads for H5 tasks
        webView.registerHandler("showVideoAd", TaskVideoAdHandler(fragment, rootView, webView))
        webView.registerHandler("signInVideoAd", VideoAdHandler(fragment, rootView, webView))
        webView.registerHandler("guessVideoAd", GuessVideoAdHandler(fragment, rootView, webView))
        // rewards, balance, badge
        webView.registerHandler("updateBalance", WVJBWebViewHelperRegisterHandlerClosure8)
        webView.registerHandler("setRedPoint", WVJBWebViewHelperRegisterHandlerClosure6)
        webView.registerHandler("showTaskDialog", WVJBWebViewHelperRegisterHandlerClosure7)
        webView.registerHandler("refreshTask", RefreshTaskHandler)
        webView.registerHandler("startRing", StartRingHandler)
        webView.registerHandler("withdrawNow", WVJBWebViewHelperRegisterHandlerClosure55)
        // mini games
        webView.registerHandler("jumpWin", WVJBWebViewHelperRegisterHandler45(fragmentViewModel(fragment)))
        webView.registerHandler("fankuaiWin", WVJBWebViewHelperRegisterHandlerClosure53)
        webView.registerHandler("showDialog", WVJBWebViewHelperRegisterHandler4(fragment))
        webView.registerHandler("showGameVideo", WVJBWebViewHelperRegisterHandler43(fragment, rootView, webView))
        webView.registerHandler("planeWin", WVJBWebViewHelperRegisterHandler44(fragmentViewModel(fragment), fragment, webView))
        webView.registerHandler("showLotteryFailDialog", WVJBWebViewHelperRegisterHandler51(fragment))
        val game = fragmentViewModel(fragment)
        val planeResult = WVJBWebViewHelperRegisterHandler48(fragment, game, webView)
        val jumpResult = WVJBWebViewHelperRegisterHandler46(fragment, game, webView)
        game.value.winCoin.observe(fragment) { planeResult.onChanged(it) }
        game.value.jumpCoin.observe(fragment) { jumpResult.onChanged(it) }
        game.value.winDoubleCoin.observe(fragment) { WVJBWebViewHelperRegisterHandler47.onChanged(it) }
        game.value.jumpDoubleCoin.observe(fragment) { WVJBWebViewHelperRegisterHandler49.onChanged(it) }
        game.value.shareQrcode.observe(fragment) { ShareQrcodeObserver.onChanged(it) }
        webView.registerHandler("fankuaiAdView", WVJBWebViewHelperRegisterHandlerClosure54)
        // calendar, share, WeChat, phone
        webView.registerHandler("wechatBind", WechatBindHandler)
        webView.registerHandler("addSignInCalendar", RegisterHandler23)
        webView.registerHandler("showSignInDialog", SignInDialogHandler(fragment, webView))
        webView.registerHandler("showSignInDialog2", SignInDialog2Handler(fragment, webView))
        webView.registerHandler("shareUrl", ShareHandler)
        webView.registerHandler("openMiniProgram", WVJBWebViewHelperRegisterHandler50(webView))
        webView.registerHandler("addRedRainCalendar", RedRainCalendarHandler)
        // event reports
        webView.registerHandler("bigDataReport", WVJBWebViewHelperRegisterHandler33)
        webView.registerHandler("reportStrategy", WVJBWebViewHelperRegisterHandler34)
        webView.registerHandler("openUrl", OpenUrlHandler)
        webView.registerHandler("showNormalAdVideo", NormalAdHandler(fragment, rootView, webView))
        webView.registerHandler("showNormalAdChaPing", ChaPingAdHandler(fragment, rootView))
        webView.registerHandler("showNormalAdDialog", WVJBWebViewHelperRegisterHandlerClosure9(
            fragment, fragmentViewModel(fragment), ::normalAdDialog, webView))
        webView.registerHandler("bigDataReportMap", WVJBWebViewHelperRegisterHandler32)
        // downloads and long urls
        webView.registerHandler("downloadApp", WVJBWebViewHelperRegisterHandler30)
        webView.registerHandler("openLongUrl", WVJBWebViewHelperRegisterHandler31)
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

    /** Shows the interstitial a page names in its url's "ad" parameter, if it names one. */
    fun showAd(url: String, fragment: Fragment, rootView: ViewGroup) {
        val adName = Uri.parse(url).takeIf { it.isHierarchical }?.getQueryParameter("ad") ?: return
        if (adName.isNotEmpty()) NormalAdDialogUtils.showInterstitialAd(fragment, rootView, adName)
    }

    /** The coin dialog pages open; one instance, configured anew on each show. */
    var normalAdDialog: NormalAdDialog = NormalAdDialog.newInstance()

    /**
     * Opens the coin dialog a page asks for (`coin`, `type`, `activityId`, `buttonText`, `videoAdName`,
     * `dialogAdName`, `starNum`); its button and its close are passed back to the page's `callBack` and
     * `closeCallBack` handlers.
     */
    fun showNormalAdDialog(fragment: Fragment, data: String, viewModel: GameViewModel,
                           callback: WVJBWebView.WVJBResponseCallback<Any>, webview: WVJBWebView) {
        val json = JSONObject(data)
        val type = json.optInt("type")
        val activityId = json.optString("activityId")
        if (normalAdDialog.isAdded) normalAdDialog.dismissAllowingStateLoss()
        normalAdDialog.setCoin(json.optInt("coin"))
        normalAdDialog.setType(type)
        normalAdDialog.setActivityId(activityId)
        normalAdDialog.setButtonText(json.optString("buttonText"))
        normalAdDialog.setVideoAdName(json.optString("videoAdName"))
        normalAdDialog.setDialogAdName(json.optString("dialogAdName"))
        normalAdDialog.setStarNum(json.optInt("starNum"))
        normalAdDialog.setClickCallback(NormalAdDialogClickAction(type, activityId, webview, json.optString("callBack"), viewModel))
        normalAdDialog.setCallback(NormalAdDialogCloseAction(webview, json.optString("closeCallBack"), type, activityId))
        normalAdDialog.setCancelable(false)
        fragment.fragmentManager?.let { normalAdDialog.show(it, "normalad") }
    }

    /** Check-in reminder for the day [index] days from today, at 9:30. */
    fun addCalendarNotify(index: Int) {
        addDayReminder("签到领红包啦!", index)
    }

    /** The second check-in reminder ("tap to earn, check in to withdraw") on day [index], at 9:30. */
    fun addCalendarNotify2(index: Int) {
        addDayReminder("手指点一点，奖励轻松得，勤签到快提现", index)
    }

    private fun addDayReminder(text: String, index: Int) {
        val context = KueRouter.context ?: return
        val time = Calendar.getInstance().apply {
            add(Calendar.DATE, index)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 30)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        CalendarReminder.addReminder(context, "【" + context.getString(R.string.project_name) + "】" + text, text, time, 0)
    }

    /**
     * Red-rain reminders at the two times of day the page gives ("HH:mm"), today or, when the time
     * has passed, tomorrow. A time in another form throws.
     */
    fun addCalendarRedRain(f: String, f1: String) {
        val context = KueRouter.context ?: return
        val title = "【" + context.getString(R.string.project_name) + "】" + "超级红包雨，瓜分100万，每天整点不间断！"
        for (hhmm in listOf(f, f1)) {
            val (hour, minute) = hhmm.split(":").map { it.trim().toInt() }
            val at = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                if (timeInMillis < System.currentTimeMillis()) add(Calendar.DATE, 1)
            }.timeInMillis
            CalendarReminder.addReminder(context, title, title, at, 0)
        }
    }

    var gameAdDialog = GameAdDialog()

    var jumpDialog = JumpDialog()

    /** Plane game result dialog: the coins of [entity], or a try-again when it is null. */
    fun showGameAdDialog(fragment: Fragment, entity: GameCoinEntity?, viewModel: GameViewModel, webview: WVJBWebView) {
        if (gameAdDialog.isAdded) gameAdDialog.dismissAllowingStateLoss()
        gameAdDialog = GameAdDialog().also {
            it.coin = entity?.coin
            it.onDouble = WVJBWebViewHelperShowGameAdDialogClosure2(viewModel, webview)
        }
        fragment.fragmentManager?.let { gameAdDialog.show(it, "gameAdDialog") }
    }

    /** Jump game result dialog with the coins of [entity]. */
    fun showJumpAdDialog(fragment: Fragment, entity: GameCoinEntity?, viewModel: GameViewModel, webview: WVJBWebView) {
        if (jumpDialog.isAdded) jumpDialog.dismissAllowingStateLoss()
        jumpDialog = JumpDialog().also {
            it.coin = entity?.coin ?: 0
            it.onDouble = WVJBWebViewHelperShowJumpAdDialogClosure2(viewModel, webview)
        }
        fragment.fragmentManager?.let { jumpDialog.show(it, "jumpDialog") }
    }

    fun showLotteryFailDialog(fragment: Fragment, coin: Int) {
        val dialog = LotteryFailDialog().also { it.coin = coin }
        fragment.fragmentManager?.let { dialog.show(it, "lotteryFailDialog") }
    }

    /** The check-in dialog for the sign-in state the page sends (a SignInfo object), from the task page. */
    fun signInShowDialog(fragment: Fragment, data: String, callback: WVJBWebView.WVJBResponseCallback<Any>, webview: WVJBWebView) =
        showSignIn(fragment, data, callback, 1)

    /** The same dialog opened from the check-in page. */
    fun signInShowDialog2(fragment: Fragment, data: String, callback: WVJBWebView.WVJBResponseCallback<Any>, webview: WVJBWebView) =
        showSignIn(fragment, data, callback, 2)

    private fun showSignIn(fragment: Fragment, data: String, callback: WVJBWebView.WVJBResponseCallback<Any>, source: Int) {
        try {
            val dialog = SignInDialog.newInstance()
            dialog.setSignInfo(Gson().fromJson(data, SignInfo::class.java))
            dialog.setSourceType(source)
            fragment.fragmentManager?.let { dialog.show(it, "signInDialog") }
            callback.onResult("1")
        } catch (e: Throwable) {
            callback.onResult("0")
        }
    }
}
