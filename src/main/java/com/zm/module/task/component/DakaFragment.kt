/*
 * Shows a web page in a tab inside a bridge-enabled WebView, loading the injected url the first
 * time the tab becomes visible. onCreateView inflates the page binding and the included error
 * binding. onFragmentFirstVisible then sets up the WebView, attaches a client whose page finish
 * calls updateTask and whose load errors swap in the error view, and loads the url. The chrome
 * client moves the progress bar and shows the WebView again once a load completes without an
 * error. The page's "updateclockin" handler is called after each page load, whenever the tab
 * becomes visible and on refresh.
 */
package com.zm.module.task.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravavik.android.invite.k
import com.umeng.analytics.MobclickAgent
import com.zm.common.TabFragment
import com.zm.module.task.R
import com.zm.module.task.databinding.FragmentTabWebviewCommonBinding
import com.zm.module.task.databinding.LayoutNeterrorBinding

import kotlin.jvm.JvmField

import service.ITaskFragment

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_daka/index")
class DakaFragment : TabFragment(), ITaskFragment {

    /**
     * Both bindings are assigned in onCreateView; any use before that throws.
     */
    private lateinit var mViewBinding: FragmentTabWebviewCommonBinding

    private lateinit var mNeterrorBinding: com.zm.module.task.databinding.LayoutNeterrorBinding

    /**
     * Filled by the generated injector from the "url" argument; it stays empty if that argument is
     * missing.
     */
    @JvmField
    @Autowired()
    var url: String = ""

    override fun getPageName(): String = "zz_page"


    override fun onBackPressed(): Boolean {
        // WebView.url is null before any page has loaded; the back press is then left to the host.
        val currentLoadUrl: String = mViewBinding.webviewTask.url ?: return false
        // Pages of the own H5 host decide themselves whether to go back
        if(currentLoadUrl.startsWith("https://h5-app.example")){
            // The page's reply arrives asynchronously, so the press is consumed right away and the
            // page decides whether the fragment really goes back.
            mViewBinding.webviewTask.callHandler("clickBack",null,object : WVJBWebView.WVJBResponseCallback<Any?>{
                override fun onResult(result: Any?) {
                    // Only a reply equal to the string "0" pops the fragment; null or any other
                    // reply leaves the page where it is.
                    if(result=="0") router.back()
                }
            })
            return true
        }
        return false
    }

    private fun initClicks() {
        mNeterrorBinding.clNetError.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The page is reloaded only when k.E() returns true; otherwise only a toast is
                // shown.
                if (k.E()) {
                    refreshWebView()
                } else {
                    toast(R.string.tip_net_error)
                }
            }
        })
    }

    private fun initWebView() {
        WVJBWebViewHelper.registerWebChromeClient(
            this,
            mViewBinding.webviewTask,
            MyWebCromeClient()
        )

        // File access and the app cache are enabled, and LOAD_DEFAULT lets cached resources be
        // used under the normal cache rules.
        mViewBinding.webviewTask.settings.allowFileAccess = true
        mViewBinding.webviewTask.settings.setAppCacheEnabled(true)
        mViewBinding.webviewTask.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }


    /**
     * The WebView stays hidden until MyWebCromeClient sees a load reach 100% while the error view
     * is gone.
     */
    private fun showErrorView() {
        mNeterrorBinding.clNetError.visibility = View.VISIBLE
        mViewBinding.webviewTask.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mViewBinding = FragmentTabWebviewCommonBinding.inflate(inflater, container, false)
        // The error layout is included in the page's layout (id clNetError) and bound there, so
        // both bindings refer to views inside one inflated hierarchy.
        mNeterrorBinding = LayoutNeterrorBinding.bind(mViewBinding.root.findViewById(R.id.clNetError))
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the fragment's own teardown, and it is not used again.
        mViewBinding.webviewTask.destroy()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        val bundle = arguments
        // The chrome client and the WebViewClient are registered before loadUrl, so the first load
        // already reports progress, errors and page finish.
        initWebView()
        WVJBWebViewHelper.registerHandler(
            this, mViewBinding.webviewTask, mViewBinding.clRoot, object :
                WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Each finished page, including reloads, asks the page to update itself.
                    updateTask()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Failed images or scripts are ignored; only a failed main document replaces
                    // the page with the error view.
                    if (request?.isForMainFrame == true) showErrorView()
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // This older callback carries no frame information, so every error it reports
                    // shows the error view.
                    showErrorView()
                }
            })
        // The fragment's argument bundle is passed along with the url.
        WVJBWebViewHelper.loadUrl(mViewBinding.webviewTask, url, bundle)
        initClicks()


    }

    override fun onPause() {
        super.onPause()
        mViewBinding.webviewTask.onPause()
        // pauseTimers is process-wide, so JavaScript timers stop in every WebView until onResume
        // calls resumeTimers.
        mViewBinding.webviewTask.pauseTimers()
        // The page-end event here pairs with the page-start event in onResume, keyed by the
        // class's simple name.
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.webviewTask.onResume()
        mViewBinding.webviewTask.resumeTimers()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onVisible() {
        super.onVisible()
        updateTask()
    }

    override fun refresh() {
        updateTask()
    }

    /**
     * The WebView stays GONE here; onProgressChanged shows it once the reload reaches 100%.
     */
    fun refreshWebView() {
        mNeterrorBinding.clNetError.visibility = View.GONE
        mViewBinding.pvTask.visibility = View.VISIBLE

        WVJBWebViewHelper.refreshWebView(mViewBinding.webviewTask)
    }

    fun updateTask() {
        // Only the handler name is sent, with no data and no reply callback.
        mViewBinding.webviewTask?.callHandler("updateclockin")
    }


    inner class MyWebCromeClient :
        WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // A progress of 100 hides the bar; any lower value updates its fill.
            if (newProgress == 100) mViewBinding.pvTask.visibility = View.GONE else mViewBinding.pvTask.setProgress(
                newProgress
            )
            // For example, after a tap on the error view, the error view and the WebView are both
            // GONE, so reaching 100 shows the WebView; if the load failed again, the error view is
            // visible and the page stays hidden.
            if (mViewBinding.webviewTask.visibility == View.GONE && mNeterrorBinding.clNetError.visibility == View.GONE && newProgress == 100) {
                mViewBinding.webviewTask.visibility = View.VISIBLE
            }
            super.onProgressChanged(view, newProgress)
        }



    }
}
