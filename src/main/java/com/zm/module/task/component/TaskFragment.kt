/*
 * Shows a tab page as a bridged WebView that loads the routed url, with a progress bar and a view
 * that hides on load errors. All setup waits until the fragment is first visible: the chrome
 * client, settings, page client and bridge handlers are registered before loadUrl. The page is
 * asked to run "updateTask" after each finished load, whenever the tab becomes visible and on
 * refresh. Back presses on matching pages go to the page's "clickBack" handler. Pause and resume
 * are passed to the WebView and reported to analytics.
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
import com.bravavik.android.timing.b
import com.umeng.analytics.MobclickAgent
import com.zm.common.TabFragment
import com.zm.module.task.databinding.FragmentTaskBinding
import service.ITaskFragment
import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_task/index")
class TaskFragment : TabFragment(), ITaskFragment{

    /**
     * Set in onCreateView and read by every other member, so none of them may run before the view
     * is inflated.
     */
    private lateinit var mViewBinding: FragmentTaskBinding

    /**
     * This is the address passed to loadUrl on first visibility. Autowired with JvmField lets
     * ARouter injection write the field directly, and it stays empty until that injection runs.
     */
    @JvmField @Autowired
    var url: String = ""

    override fun getPageName(): String = "zz_page"

    private fun initClicks() {
    }

    private fun initWebView(){
        var webView = mViewBinding.webviewTask

        // Registering MyWebCromeClient here is what lets page progress drive the pvTask bar.
        WVJBWebViewHelper.registerWebChromeClient(this,
            mViewBinding.webviewTask,
            MyWebCromeClient()
        )

        webView.settings.allowFileAccess = true // 设置允许访问文件数据
        webView.settings.setAppCacheEnabled(true)
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT

    }

    private fun showErrorView(){
        b.a.a(
            "user_action", listOf(
                "null",
                "off_network_page_show",
                "null",
                "null"
            )
        )
        // Only the WebView is hidden here, and refreshWebView makes it visible again.
        mViewBinding.webviewTask.visibility = View.GONE
    }

    /**
     * Returning true only means the press was consumed. Leaving happens later, when the page
     * replies: a reply of "0" calls router.back(), and any other reply or none keeps the page
     * open. Other URLs, or no URL, return false.
     */
    override fun onBackPressed(): Boolean {
        val webView = mViewBinding.webviewTask
        val url = webView.url
        if (url != null && url.startsWith("https://h5.example")){
            webView.callHandler("clickBack", null, object :
                WVJBWebView.WVJBResponseCallback<Any?> {
                override fun onResult(data: Any?) {
                    if (data == "0"){
                        router.back()
                    }
                }
            })
            return true
        }


        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentTaskBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super so its resources are freed when the fragment goes
        // away.
        mViewBinding.webviewTask.destroy()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        val bundle = getArguments()
        initWebView()
        // The request-based overload reacts only to main-frame failures, so a failed image or
        // script does not hide the page. The legacy overload hides the page on any error.
        WVJBWebViewHelper.registerHandler(this,mViewBinding.webviewTask, mViewBinding.clRoot, object : WebViewClient() {
            override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
            ) {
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
                showErrorView()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs on every finished load, including reloads, so the page always gets a
                // fresh updateTask.
                updateTask()
            }
        })
        // The load comes after all clients and handlers are registered, so the first page load
        // already sees them.
        WVJBWebViewHelper.loadUrl(
            mViewBinding.webviewTask,
            url,
            bundle
        )
        initClicks()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.webviewTask.onPause()
        // pauseTimers pauses JavaScript timers for all WebViews in the process, and onResume
        // undoes it with resumeTimers.
        mViewBinding.webviewTask.pauseTimers()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.webviewTask.onResume()
        mViewBinding.webviewTask.resumeTimers()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun onVisible() {
        super.onVisible()
        updateTask()
    }

    override fun refresh() {
        updateTask()
    }

    fun refreshWebView(){
        // Both views are shown again here, because a finished load hides the bar and an error
        // hides the WebView.
        mViewBinding.pvTask.visibility = View.VISIBLE
        mViewBinding.webviewTask.visibility = View.VISIBLE
        WVJBWebViewHelper.refreshWebView(mViewBinding.webviewTask)
    }

    inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // For example, a progress of 40 sets the bar to 40, while 100 hides the bar until
            // refreshWebView shows it again.
            if (newProgress == 100) {
                mViewBinding.pvTask.visibility = View.GONE
            } else {
                mViewBinding.pvTask.setProgress(newProgress)
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    fun updateTask(){
        // No callback is passed, so nothing waits for or reads the page's reply.
        mViewBinding.webviewTask.callHandler("updateTask")
    }


}
