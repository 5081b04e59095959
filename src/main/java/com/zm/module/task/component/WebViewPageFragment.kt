/*
 * A routed fragment that hosts a bridge-enabled WebView for task pages. Setup happens in
 * onFragmentFirstVisible: it observes a refresh bus, WeChat bind results and shoe rewards, and
 * configures the toolbar. It then initialises the web view, loads url with the arguments and
 * registers bridge handlers with a client that switches to an error panel on load failures.
 * Progress callbacks hide the progress bar and bring the web view back once loading completes, and
 * tapping the error panel retries the load. The resume, pause and destroy callbacks pass through
 * to the web view and page analytics.
 */
package com.zm.module.task.component

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.bravavik.android.invite.NetworkUtils
import com.bravavik.android.timing.EventTracker
import com.bravavik.android.eventbus.BooleanEventBus
import com.umeng.analytics.MobclickAgent
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.module.task.R

import component.ShoesAdditionDialog

import data.ShoesRewardEntity

import livedata.RedpacketLiveData
import livedata.ShoesReawrdLiveData
import livedata.WxBindStateLiveData

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_task/page")
class WebViewPageFragment : BaseFragment() {

    @Autowired
    @JvmField
    var show_toolbar = false

    @Autowired
    @JvmField
    var url = ""

    @Autowired
    @JvmField
    var title = ""

    /**
     * Matched in onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_CODE = 1

    /**
     * One dialog instance is reused for every reward; showShoesAddition dismisses it before
     * showing it again.
     */
    var shoesAdditionDialog = ShoesAdditionDialog.create()

    inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the progress bar is hidden; below that it tracks the percentage.
            if (newProgress == 100) {
                requireView().findViewById<ProgressView>(R.id.progressView)?.visibility = View.GONE
            } else {
                requireView().findViewById<ProgressView>(R.id.progressView)?.setProgress(newProgress)
            }
            // Only a web view hidden by showErrorView is revealed, and only when the error panel
            // is gone and loading has reached 100. For example, refreshWebView hides the panel
            // first, so a reload that succeeds ends here with the page visible again.
            if (requireView().findViewById<WVJBWebView>(R.id.webview) != null && requireView().findViewById<WVJBWebView>(
                    R.id.webview
                ).visibility == View.GONE
            ) {
                if (requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility == View.GONE && newProgress == 100) {
                    requireView().findViewById<WVJBWebView>(R.id.webview).visibility = View.VISIBLE
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    private fun initClicks() {
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).setOnClickListener {
            EventTracker.track(
                "user_action",
                listOf("null", "off_network_page_click", "null", "null")
            )
            // Retries only when the network is reported available; otherwise a toast is shown and
            // the panel stays.
            if (NetworkUtils.isNetworkAvailable()) {
                refreshWebView()
            } else {
                toast(R.string.tip_net_error)
            }
        }
    }

    private fun initWebView() {
        // Without a context the fragment is detached, so setup is skipped.
        if (context == null) {
            return
        }
        // Registered through the helper so that progress callbacks reach MyWebCromeClient.
        WVJBWebViewHelper.registerWebChromeClient(
            this@WebViewPageFragment,
            requireView().findViewById<WVJBWebView>(R.id.webview), MyWebCromeClient()
        )

        requireView().findViewById<WVJBWebView>(R.id.webview).settings.apply {
            allowFileAccess = true
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
        }

    }

    /**
     * Hides the error panel and shows the progress bar before reloading, which lets
     * onProgressChanged reveal the web view when the reload reaches 100.
     */
    private fun refreshWebView() {
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.GONE
        requireView().findViewById<ProgressView>(R.id.progressView)?.visibility = View.VISIBLE
        val webview = requireView().findViewById<WVJBWebView>(R.id.webview)
        WVJBWebViewHelper.refreshWebView(webview)
    }

    /**
     * The web view stays hidden until a later load completes while the panel is hidden.
     */
    private fun showErrorView() {
        EventTracker.track(
            "user_action",
            listOf("null", "off_network_page_show", "null", "null")
        )
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.VISIBLE
        requireView().findViewById<WVJBWebView>(R.id.webview).visibility = View.GONE
    }

    /**
     * The dialog is shown on the activity's fragment manager under the tag shoesAddition; any
     * exception here is caught and ignored.
     */
    private fun showShoesAddition(shoesReward: ShoesRewardEntity) {
        try {
            if (shoesAdditionDialog.isAdded) {
                shoesAdditionDialog.dismissAllowingStateLoss()
            }
            shoesAdditionDialog.setAmount(shoesReward.amount)
            shoesAdditionDialog.setLevel(shoesReward.level)
            shoesAdditionDialog.setImgUrl(shoesReward.img)
            shoesAdditionDialog.show(BaseActivity.activity.supportFragmentManager, "shoesAddition")
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns true when the back press is consumed. While the error panel is visible, back
     * navigates away at once.
     */
    override fun onBackPressed(): Boolean {
        if (requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility == View.VISIBLE) {
            router.back()
            return true
        }
        val curUrl = requireView().findViewById<WVJBWebView>(R.id.webview).url
        // On pages under the game host prefix, the page's clickBack handler decides; only a reply
        // of "0" navigates back, and any other reply keeps the page.
        if (curUrl != null && curUrl.startsWith("https://h5.webgame.example")) {
            requireView().findViewById<WVJBWebView>(R.id.webview).callHandler(
                "clickBack",
                null
            ) {
                Log.d("back", it.toString())
                if (it == "0") {
                    router.back()
                }
            }
            return true
        }
        // Other pages let the caller apply default back handling.
        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview_common, container, false)
    }

    /**
     * Detaches the web view from its parent, then clears its history and cache, including disk
     * files, before destroying it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val webview = requireView().findViewById<WVJBWebView>(R.id.webview)
        if (webview != null) {
            if (webview.parent != null) {
                (webview.parent as ViewGroup).removeView(requireView().findViewById<WVJBWebView>(R.id.webview))
            }
            webview.clearHistory()
            webview.clearCache(true)
            webview.destroy()
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Any event on this bus reloads the page.
        BooleanEventBus.observe3(this, Observer {
            refreshWebView()
        })

        // The toolbar is shown only when show_toolbar is set; an empty title falls back to a fixed
        // default label.
        if (show_toolbar) {
            requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                router.back()
            }
            requireView().findViewById<Toolbar>(R.id.toolbar)?.isVisible=true
            if (title.isNotEmpty()) {
                (requireView().findViewById<TextView>(R.id.name_toolbar)).text =
                    title
            } else {
                (requireView().findViewById<TextView>(R.id.name_toolbar)).text = "提示"
            }

        }
        // Results are handled only while RESUMED. An errorCode of 0 reloads the page and toasts
        // success; any other result, including a null errorCode, toasts the error message only
        // when the router's current location is this route.
        WxBindStateLiveData.observe(this, Observer {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it?.errorCode != null && it.errorCode == 0) {
                    refreshWebView()
                    toast("绑定微信成功！")
                } else {
                    if (router.currentLocation == "/module_task/page") {
                        toast(it?.errorMessage)
                    }
                }
            }
        })
        ShoesReawrdLiveData.instance.observe(this, Observer {
            // A non-null value is reset to null after delivery, so the same reward is not shown
            // again on re-observe. The null it posts also arrives here and is skipped by the
            // check.
            if (it != null && it.success) {
                // A successful reward shows the dialog and refreshes the red packet data.
                showShoesAddition(it)
                RedpacketLiveData.refreshRedpacket()
            }
            if (it != null) {
                ShoesReawrdLiveData.instance.postValue(null)
            }
        })
        val bundle = arguments
        initWebView()
        // Loaded after initWebView, so the settings and the chrome client are already in place.
        WVJBWebViewHelper.loadUrl(requireView().findViewById<WVJBWebView>(R.id.webview), url, bundle)
        // no_bar defaults to false, so the app bar stays visible unless the arguments ask
        // otherwise.
        if (bundle != null && bundle.getBoolean("no_bar", false)) {

            requireView().findViewById<AppBarLayout>(R.id.app_bar).visibility = View.GONE
        }
        WVJBWebViewHelper.registerHandler(
            this,
            requireView().findViewById<WVJBWebView>(R.id.webview),
            requireView().findViewById<CoordinatorLayout>(R.id.root_view),
            object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only main-frame failures switch to the error view; failed subresources such
                    // as images leave the page shown.
                    if (request?.isForMainFrame == true) {
                        showErrorView()
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // This older callback reports only main-frame errors, so it always shows the
                    // error view.
                    showErrorView()
                }
            }
        )
        // The ad URL is the injected url when it is non-empty, else the "url" argument. For
        // example, url "" with an argument "x" gives "x", and if both are empty no ad is shown.
        val web_url = if (TextUtils.isEmpty(url)) {
            bundle?.getString("url")
        } else {
            url
        }
        if (!web_url.isNullOrEmpty()) {
            WVJBWebViewHelper.showAd(
                web_url,
                this,
                requireView().findViewById<CoordinatorLayout>(R.id.root_view)
            )
        }
        initClicks()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the web view's timers and media along with the analytics page end.
        requireView().findViewById<WVJBWebView>(R.id.webview).onPause()
        MobclickAgent.onPageEnd(WebViewPageFragment::class.java.simpleName)
        try {
            val uri = Uri.parse(url)
            val game_id =
                if (uri.lastPathSegment.isNullOrEmpty()) uri.getQueryParameter("game") else null
        } catch (e: Throwable) {

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // For code 1, toasts the number of permissions in the result.
                toast("${permissions.size}")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: resumes the web view and starts the analytics page.
        requireView().findViewById<WVJBWebView>(R.id.webview).onResume()
        MobclickAgent.onPageStart(WebViewPageFragment::class.java.simpleName)
        try {
            val uri = Uri.parse(url)
            val game_id =
                if (uri.lastPathSegment.isNullOrEmpty()) uri.getQueryParameter("game") else null
        } catch (e: Throwable) {

        }
    }
}
