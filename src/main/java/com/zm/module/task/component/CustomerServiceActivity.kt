/*
 * Hosts a WebView that loads the url from the launching intent, and the no_bar extra can hide the
 * app bar. A main-frame load error swaps the WebView for the clNetError panel. Tapping the panel
 * reloads when the network is up, and onProgressChanged shows the WebView again at 100 while the
 * panel is hidden. A page file input opens a system chooser, and its result returns through
 * onActivityResult to the stored uploadMessage callback.
 */
package com.zm.module.task.component

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.bravavik.android.invite.NetworkUtils
import com.bravavik.android.timing.EventTracker
import com.umeng.analytics.MobclickAgent
import com.zm.common.BaseActivity
import com.zm.common.util.ToastUtils
import com.zm.module.task.R
import kotlinx.android.synthetic.main.fragment_webview_service.*

class CustomerServiceActivity : BaseActivity() {

    // Pending file-input callback, set in onShowFileChooser and answered and cleared in
    // onActivityResult.
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_webview_service)
        // Must run after setContentView, because it uses the synthetic view references from that
        // layout.
        initAction()
        initClicks()
    }

    private fun initAction() {
        val intent = intent
        val mainUrl: String? = intent.getStringExtra("url")
        // Settings are applied before loadUrl, so the first load already uses them.
        initWebView()
        toolbar.setNavigationOnClickListener { finish() }
        webview.loadUrl(mainUrl)
        // 是否显示toolBar
        if (intent != null && intent.getBooleanExtra("no_bar", false)) {
            app_bar.visibility = View.GONE
        }

        webview.webViewClient = object : WebViewClient() {
            // This request-based overload exists from API 23 on, and the overload below covers
            // older devices.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures show the error panel, so a failing subresource leaves
                // the page visible.
                if (request?.isForMainFrame == true) {
                    showErrorView()
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error aborts the load rather than proceeding.
                handler?.cancel()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // On API 23 and up the request-based overload handles errors, so returning here
                // keeps one failure from being handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }
                showErrorView()
            }
        }

        webview.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    progressView?.visibility = View.GONE
                } else {
                    progressView?.setProgress(newProgress)
                }
                // The WebView is shown only if it is hidden, the error panel is hidden and loading
                // is complete. For example, after a retry the WebView stays gone until progress
                // reaches 100.
                if (webview != null && webview.visibility == View.GONE && clNetError.visibility == View.GONE && newProgress == 100) {
                    webview.visibility = View.VISIBLE

                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // The callback is stored before the chooser starts so that onActivityResult can
                // answer it.
                uploadMessage = filePathCallback
                var intent: Intent? = null
                if (fileChooserParams != null) {
                    intent = fileChooserParams.createIntent()
                }
                // If there are no params, or createIntent gives null, a generic openable image
                // picker is used instead.
                if (intent == null) {
                    intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent!!.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                }
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
                // Returning true tells WebView the callback will be answered later.
                return true
            }
        }
    }

    private fun initClicks() {
        clNetError.setOnClickListener {
            //调用监控
            EventTracker.track("user_action", listOf("null", "off_network_page_click", "null", "null"))
            // Retrying hides the panel and shows progress. The WebView reappears through
            // onProgressChanged once the reload completes.
            if (NetworkUtils.isNetworkAvailable()) {
                clNetError.visibility = View.GONE
                progressView?.visibility = View.VISIBLE
                webview?.reload()
            } else {
                ToastUtils.toast(resources.getString(R.string.tip_net_error))
            }
        }
    }
    private fun initWebView() {
        val settings = webview.getSettings()
        settings.setAllowFileAccess(true)
        settings.setAppCacheEnabled(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
    }

    private fun showErrorView() {
        //调用监控
        EventTracker.track("user_action", listOf("null", "off_network_page_show", "null", "null"))
        clNetError.visibility = View.VISIBLE
        // Hiding the WebView here is the state onProgressChanged checks before showing it again.
        webview.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback there is nothing to answer.
            if (uploadMessage == null) {
                return
            }
            if (resultCode == Activity.RESULT_OK) {
                // A null parse result is replaced by an empty array, so the page still gets an
                // answer.
                val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                uploadMessage?.onReceiveValue(results?: arrayOf())
            } else {
                // Null tells WebView the selection was cancelled.
                uploadMessage?.onReceiveValue(null)
            }
            // Clearing it stops a later result with the same code from answering this callback a
            // second time.
            uploadMessage = null
        }
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
        // onPageStart in onResume and onPageEnd here bracket each visible period under the class's
        // simple name.
        MobclickAgent.onPageEnd(CustomerServiceActivity::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
        MobclickAgent.onPageStart(CustomerServiceActivity::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webview != null) {
            (webview.getParent() as? ViewGroup)?.removeView(webview)
            webview.clearHistory()

            // NOTE: clears RAM cache, if you pass true, it will also clear the disk cache.
            // 清除内存缓存
            webview.clearCache(true)

            webview.destroy()
        }
    }

    companion object {
        /**
         * Request code that matches chooser launches in onShowFileChooser to their results in
         * onActivityResult.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
    }
}
