/*
 * Hosts a WebView game screen: it binds views, exposes a helper object to page JavaScript, then
 * loads the game page either immediately (when money arrived as a route argument) or after the
 * view model's cash-info result arrives. Load progress drives a ten-second countdown that, when
 * the page stalls below 100%, shows a failure toast and reveals the close button; a lost network
 * does the same at once. GameEventListener callbacks on the helper handle entry, exit, errors and
 * protocol links, and the exits post "sync_money" on LiveEventBus before going back. Visibility
 * changes pause, resume, mute and unmute the game through the helper.
 */
package com.ys.peaswalk.component

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cp.sdk.common.utils.NetWorkTypeHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.config2.g
import com.ys.peaswalk.R
import com.ys.peaswalk.utils.GameH5Helper
import com.ys.peaswalk.viewmodule.GemaViewModel
import com.zm.common.util.LogUtils
import configs.H5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 游戏页面
 */
@Route(path = "/module_video/home_task_game_h5")
class GameH5Activity : BaseH5Activity() {

    /**
     * Injected by ARouter from the route extras; left empty, initData fetches the balance before
     * loading the page.
     */
    @Autowired
    @JvmField
    var money: String = ""

    /**
     * Created in javascriptObject, so every helper?. call made before that does nothing.
     */
    var helper: GameH5Helper? = null
    /**
     * Load-timeout countdown; at most one exists, because a new one always cancels the previous
     * one.
     */
    var timer: CountDownTimer? = null
    /**
     * True once the timeout has fired, which stops later progress below 100 from starting another
     * countdown; cleared at 100% and on destroy.
     */
    var isHandle: Boolean = false
    var proLoad: Boolean = false

    val viewModel: GemaViewModel by lazy { GemaViewModel() }

    /**
     * Both branches end with the same URL load; when money is empty, the load waits for
     * getCashInfoLiveData to emit in observer.
     */
    override fun initData() {
        if (money.isNullOrEmpty()) {
            viewModel.refreshCashMoneyInfo()
        } else {
            webView.loadUrl("https://h5-game.example/lyqq2/web/index.html")
        }
    }

    override fun initView() {
        // Each field is assigned only if the view is found, so a missing id leaves the earlier
        // value in place.
        view?.findViewById<WVJBWebView>(R.id.web_view)?.let { webView = it }
        view?.findViewById<RelativeLayout>(R.id.root_view_layout)?.let { rootViewLayout = it }
        view?.findViewById<ImageView>(R.id.game_close_iv)?.let { closeIv = it }
        view?.findViewById<LottieAnimationView>(R.id.loading_view)?.let { loadingImageView = it }
        // Runs only when the view exists, after the fields above are set, because javascriptObject
        // reads webView, rootViewLayout, closeIv and loadingImageView.
        view?.run { javascriptObject() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun javascriptObject() {
        // The helper gets money as it is now; observer later overwrites helper.money with the
        // fetched balance.
        helper = GameH5Helper(context, webView, rootViewLayout, viewModel, money, viewLifecycleOwner)
        webView.settings.javaScriptEnabled = true
        // JavaScript is enabled on the line above, so the page can call the helper under this
        // name.
        webView.addJavascriptInterface(helper!!, "\$zm")
        closeIv.visibility = View.GONE
        loadingImageView.visibility = View.VISIBLE
        loadingImageView.setAnimation(R.raw.gema_loading)
        loadingImageView.playAnimation()
    }

    override fun listener() {
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // A network type of 0 is handled as disconnected: the page shows the close button
                // right away instead of waiting for the timeout.
                if (NetWorkTypeHelper.getInstance(context).networkTypeInt == 0) {
                    Toast.makeText(context, "网络断开，请稍后重试!", Toast.LENGTH_LONG)
                        .show()
                    closeIv.visibility = View.VISIBLE
                    loadingImageView.visibility = View.GONE
                } else {
                    Log.e("loading", newProgress.toString())
                    if (newProgress == 100) {
                        isHandle = false
                        timer?.cancel()
                        timer = null
                        closeIv.visibility = View.GONE
                        loadingImageView.visibility = View.GONE
                    } else {
                        // Each progress update below 100 replaces the countdown, so the timeout
                        // counts from the latest update. For example, 30% at 0 s and 60% at 4 s
                        // means failure shows at 14 s unless 100% arrives first.
                        if (!isHandle) {
                            if (timer != null) {
                                timer?.cancel();
                                timer = null
                            }
                            // Runs 10 000 ms in total with a tick every 1 000 ms; only onFinish
                            // acts.
                            timer = object : CountDownTimer(10000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    Toast.makeText(context, "加载失败，请稍后重试!", Toast.LENGTH_LONG)
                                        .show()
                                    closeIv.visibility = View.VISIBLE
                                    loadingImageView.visibility = View.GONE
                                    isHandle = true
                                }
                            }
                            timer?.start()
                        }
                    }
                }

            }

        }


        helper?.gameListener = (object : GameH5Helper.GameEventListener {
            override fun onGameEnter() {
                // The view change is sent to Dispatchers.Main, so the view is touched on the main
                // thread whichever thread calls onGameEnter.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    loadingImageView.visibility = View.GONE
                }
                // Mutes only when proLoad is set, then clears it so later entries don't mute.
                if (proLoad) {
                    helper?.muteAudio()
                }
                proLoad = false
            }

            override fun onGameExit() {
                // Same exit as onClose, the close button and onDestroy: the activity itself is
                // posted on sync_money before going back.
                LiveEventBus.get<Any>("sync_money").post(this@GameH5Activity)
                router.back()
            }

            override fun onClose() {
                LiveEventBus.get<Any>("sync_money").post(this@GameH5Activity)
                router.back()
            }

            override fun onViewError() {
                Toast.makeText(context, "加载失败，请稍后重试!", Toast.LENGTH_LONG).show()
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    closeIv.visibility = View.VISIBLE
                    loadingImageView.visibility = View.GONE
                }
            }

            // Both protocol callbacks open the same secrets route and differ only in the H5 URL
            // they pass.
            override fun onProtocol1() {
                router.push(
                    "/module_mine/index/secrets",
                    mapOf("url" to H5.HW_USER_AGREEMENT)
                )
            }

            override fun onProtocol2() {
                router.push(
                    "/module_mine/index/secrets",
                    mapOf("url" to H5.PRIVACE_POLICY)
                )
            }
        })

        // Any game_pro_load event unmutes; the observation is bound to the view lifecycle.
        LiveEventBus.get<Any>("game_pro_load")
            .observe(viewLifecycleOwner) {
                helper?.unmuteAudio()
            }
    }

    override fun observer() {
        // Only a non-null get_icon is forwarded to the page through sendPackCallback.
        viewModel.getRedCoinLiveData().observe(this) { res ->
            res?.let {
                it.get_icon?.let {
                    helper?.sendPackCallback(it)
                }
            }
        }
        RedpacketLiveData.observe(this) { res ->
            res?.let {
                helper?.logRedMoney(it.money.toString())
            }
        }
        // Each emission stores the balance in both money and helper.money, then reloads the page
        // so it starts with the fetched value.
        viewModel.getCashInfoLiveData().observe(this) { res ->
            money = res?.money.toString()
            helper?.money = money
            webView.loadUrl("https://h5-game.example/lyqq2/web/index.html")
        }
    }

    override fun onClick() {
        closeIv.setOnClickListener {
            // The WebView is destroyed before navigating back.
            webView.destroy()
            LiveEventBus.get<Any>("sync_money").post(this)
            router.back()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.tag("GameH5Activity").d("onResume isVisible = $isVisible")
        // When the fragment is not visible, the WebView stays paused even though the fragment
        // resumed.
        if (isVisible) {
            webView?.onResume()
        } else {
            webView?.onPause()
        }
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onHidden() {
        super.onHidden()
        // Pauses the game inside the page; onVisible resumes it.
        helper?.pauseGame()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
        LiveEventBus.get<Any>("sync_money").post(this)
        isHandle = false
        // Cancelling the pending countdown keeps onFinish from showing a toast or touching views
        // after destroy.
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    override fun onVisible() {
        super.onVisible()
        g.A(g.a, "qqy", "s", null, null, 12, null)

        // The WebView is resumed only after it has been initialised.
        if (isWebViewInited) {
            webView.onResume()
        }
        // The game is resumed only when proLoad is not set; audio is always unmuted.
        if (!proLoad) {
            helper?.resumeGame()
        }
        helper?.unmuteAudio()


    }

}
