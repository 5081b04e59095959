package com.ys.peaswalk.utils

import ad.AdPoolFactory
import ad.AdViewFactory
import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.android.sdk.report.BaseReportSDK
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.log.Logger
import com.ys.peaswalk.viewmodule.GemaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData
import org.json.JSONException
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class GameH5Helper() {

    private var mContext: Context? = null
    private var webView: WVJBWebView? = null
    private var rootViewLayout: RelativeLayout? = null
    /**
     * Lateinit, so an instance made with the empty primary constructor must have this set before
     * getRedPackageMoney runs, or reading it throws.
     */
    lateinit var viewModel: GemaViewModel
    /**
     * Cached amount handed back synchronously by queryRedMoney; it is public, so callers can
     * replace it at any time.
     */
    var money: String? = null
    /**
     * Lifetime owner for the ad LiveData observation in loadAd; it must be set before any ad is
     * requested.
     */
    lateinit var viewLifecycleOwner: LifecycleOwner

    constructor(
        mContext: Context?,
        webView: WVJBWebView,
        rootViewLayout: RelativeLayout,
        viewModel: GemaViewModel,
        money: String?,
        viewLifecycleOwner: LifecycleOwner
    ) : this() {
        // Fills every field, including both lateinit ones, so this constructor is the one that
        // leaves the helper ready for all calls.
        this.mContext = mContext
        this.webView = webView
        this.rootViewLayout = rootViewLayout
        this.viewModel = viewModel
        this.money = money
        this.viewLifecycleOwner = viewLifecycleOwner
    }

    /**
     * 获取当前的红包金额
     */
    @JavascriptInterface
    fun getRedPackageMoney() {
        viewModel.receiveV2()
    }

    /**
     * When no listener is attached, the protocol, enter, exit and error calls from the page are
     * only logged and otherwise ignored.
     */
    var gameListener: GameEventListener? = null

    @JavascriptInterface
    fun onProtocol1() {
        Logger.i("onProtocol1")
        gameListener?.onProtocol1()
    }

    @JavascriptInterface
    fun onProtocol2() {
        Logger.i("onProtocol2")
        gameListener?.onProtocol2()
    }

    fun sendPackCallback(money: String) {
        Logger.i("receiveCallback - %s", money)
        // The amount is placed inside a quoted script string, so money "1.5" runs
        // $event.emit('pack', '1.5') on the page.
        webView?.evaluateJavascript("\$event.emit('pack', '$money')", null)
    }


    @JavascriptInterface
    fun onGameEnter() {
        Logger.i("onGameEnter")
        gameListener?.onGameEnter()
    }

    @JavascriptInterface
    fun onGameExit() {

        Logger.i("onGameExit")
        gameListener?.onGameExit()


    }


    @JavascriptInterface
    fun report(
        en: String?,
        sub_en: String?,
        p1: String?,
        p2: String?,
        p3: String?
    ) {
        // Both event names are required; a call missing either is dropped without reporting
        // anything.
        if (en.isNullOrEmpty() || sub_en.isNullOrEmpty()) return
        // Null payloads are skipped rather than sent as placeholders, so p1=null, p2="a", p3="b"
        // reports just ["a", "b"] and later values shift forward.
        val payloads = mutableListOf<String>()
            .apply {
                p1?.let(::add)
                p2?.let(::add)
                p3?.let(::add)
            }
        StatsReporter.report(en, sub_en, *payloads.toTypedArray())
    }

    @JavascriptInterface
    fun onTraceDuplex(event: String, payload: String) {
        Logger.i("onTraceDuplex - event(%s) payload(%s)", event, payload)
        // The payload string is split on ':' into a list, so "lvl:3" becomes ["lvl", "3"] under
        // category "smug"; onTraceSimplex reports in exactly the same way.
        BaseReportSDK.onOneEvent("smug", event, payload.split(":").toList())
    }

    @JavascriptInterface
    fun onTraceSimplex(event: String, payload: String) {
        Logger.i("onTraceSimplex - event(%s) payload(%s)", event, payload)
        BaseReportSDK.onOneEvent("smug", event, payload.split(":").toList())
    }

    @JavascriptInterface
    fun onInterstitialAdShow(id: String) {
        // The page passes the position as text; a value that is not an integer makes toInt throw
        // before any ad is requested.
        showAd(AdType.INTERSTITIAL, id.toInt())
    }

    @JavascriptInterface
    fun onInterstitialAdHide() {
        // Only notifies the page with type 4 (HIDE); no native ad view is touched.
        sendAdEvent(AdType.INTERSTITIAL.toEvent(), AdEvent.HIDE.value)
    }

    @JavascriptInterface
    fun onRewardAdShow(id: String) {
        showAd(AdType.REWARD, id.toInt())
    }

    @JavascriptInterface
    fun onRewardAdHide() {
        sendAdEvent(AdType.REWARD.toEvent(), AdEvent.HIDE.value)
    }

    @JavascriptInterface
    fun loadViewError() {

        gameListener?.onViewError()
    }

    /**
     * Maps a position from the page to a placement name, where 1 and 2 are videos and 3 is the
     * interstitial; any other position passes an empty name on to loadAd.
     */
    fun showAd(type: AdType, position: Int) {
        val placementId =
            when (position) {
                1 -> "in_game_video1"
                2 -> "in_game_video2"
                3 -> "in_game_chaping"
                else -> ""
            }
        // Switches to the main thread because bridge calls arrive on a WebView background thread,
        // and LiveData.observe in loadAd must be called on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            loadAd(type, placementId)
        }

    }

    interface GameEventListener {

        fun onGameEnter()
        fun onGameExit()

        fun onViewError()

        fun onClose()
        fun onProtocol1()
        fun onProtocol2()
    }


    @JavascriptInterface
    fun syncMoney() {
        // Only asks for a refresh; the page gets no answer from this call.
        RedpacketLiveData.refreshRedpacket()
    }


    fun logRedMoney(money: String) {
        Logger.i("getRedMoney - %s", money)
    }


    @JavascriptInterface
    fun queryRedMoney(): String {
        // The log prints "0" for a null amount, but the value returned to the page is an empty
        // string.
        Logger.i("queryRedMoney - %s", money ?: "0")
        // A missing or empty cached amount triggers a refresh, yet this call still returns the
        // current empty value, so the page has to ask again later.
        if (money == null || money == "") {
            RedpacketLiveData.refreshRedpacket()
        }

        return money ?: ""
    }

    fun pauseGame() {
        webView?.evaluateJavascript("cc.game.pause()", null)
    }

    fun resumeGame() {

        webView?.evaluateJavascript("cc.game.resume()", null)
    }

    fun muteAudio() {
        // Sets both the effects volume and the music volume to 0 through the page's $persistence
        // store; unmuteAudio sets them back to 1.
        webView?.evaluateJavascript(
            "\$persistence.set(\"audio:volume\", 0);\$persistence.set(\"music:volume\", 0);", null
        )
    }

    fun unmuteAudio() {
        webView?.evaluateJavascript(
            "\$persistence.set(\"audio:volume\", 1);\$persistence.set(\"music:volume\", 1);", null
        )
    }


    fun loadAd(type: AdType, sspName: String) {
        // With no root layout, nothing is requested and the page never receives any ad event.
        rootViewLayout?.let { layout ->
            AdViewFactory.requestAd(sspName).observe(viewLifecycleOwner) { result ->
                if (result?.success == true) {
                    // A successful response that still cannot be placed in the layout is reported
                    // as ERROR (-1) and ends this emission.
                    val viewPlugin = AdPoolFactory.loadAd(result, layout) ?: run {
                        sendAdEvent(type.toEvent(), AdEvent.ERROR.value)
                        return@observe
                    }
                    // Order seen by the page: LOAD (1) right away, then SHOW (2), REWARD (11) and
                    // HIDE (4) as the ad view fires its callbacks.
                    sendAdEvent(type.toEvent(), AdEvent.LOAD.value)
                    viewPlugin.onAdShow {
                        Logger.i("loadAd onAdShow")
                        sendAdEvent(type.toEvent(), AdEvent.SHOW.value)
                    }
                    viewPlugin.onReward {
                        Logger.i("loadAd onReward")
                        sendAdEvent(type.toEvent(), AdEvent.REWARD.value)
                    }
                    viewPlugin.onAdClose {
                        Logger.i("loadAd onAdClose")
                        sendAdEvent(
                            type.toEvent(),
                            AdEvent.HIDE.value
                        )
                    }
                } else {
                    sendAdEvent(type.toEvent(), AdEvent.ERROR.value)
                }

            }
        }
    }

    /**
     * Builds {"type": n}; for example, REWARD with SHOW emits 'ad:reward' with {"type":2}.
     */
    private fun sendAdEvent(event: String, type: Int) {
        try {
            val payload = JSONObject().apply {
                put("type", type)
            }
            emitEvent(event, payload)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same as above but with a numeric payload, giving {"type": n, "payload": p}.
     */
    private fun sendAdEvent(event: String, type: Int, payload: Int) {
        try {
            val json = JSONObject().apply {
                put("type", type)
                put("payload", payload)
            }
            emitEvent(event, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Variant with a string payload, which is stored as a JSON string under "payload".
     */
    private fun sendAdEvent(event: String, type: Int, payload: String) {
        try {
            val json = JSONObject().apply {
                put("type", type)
                put("payload", payload)
            }
            emitEvent(event, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Emits the event with its JSON data on the page's $event bus
    private fun emitEvent(event: String, json: JSONObject) {
        webView?.evaluateJavascript("\$event.emit('%s', JSON.parse('%s'))".format(event, json.toString()), null)
    }


    /**
     * Each constant supplies the event name that ad events use on the page bus.
     */
    enum class AdType {
        BANNER {
            override fun toEvent() = "ad:banner"
        },
        DIALOGUE {
            override fun toEvent() = "ad:dialogue"
        },
        INTERSTITIAL {
            override fun toEvent() = "ad:interstitial"
        },
        REWARD {
            override fun toEvent() = "ad:reward"
        },
        SPLASH {
            override fun toEvent() = "ad:splash"
        };

        abstract fun toEvent(): String
    }

    /**
     * value is the number sent as "type" in ad event JSON.
     */
    enum class AdEvent(val value: Int) {
        LOAD(1),
        SHOW(2),
        LAYOUT(3),
        HIDE(4),
        REWARD(11),
        ERROR(-1)
    }

}
