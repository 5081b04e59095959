/*
 * Hosts a JavaScript-bridge WebView in a tab fragment, loading the routed `url` with a progress
 * bar and a tap-to-retry error layout. On first visibility it takes the WeChat API from
 * WxPayHelper, sets up the WebView and its clients, loads the page and starts observing
 * ChaPingAdResultLiveData. Each emitted value is stored in mChaPinCallback. That page handler is
 * then called right away for an online member with a token. Otherwise a login dialog is shown, and
 * the userInfoBusValue observer calls the handler after a successful member login. Page finish,
 * becoming visible, back-stack changes and refresh all ask the page to run "updatePersonal".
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
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravavik.android.invite.NetworkUtils
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.userdb.UserDatabaseHolder
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.umeng.analytics.MobclickAgent
import com.zm.common.BaseApplication
import com.zm.common.TabFragment
import com.zm.common.base.BaseDialogFragment
import com.zm.common.util.LogUtils
import com.zm.common.util.StringUtils
import com.zm.libSettings.databinding.DialogWxLoginBinding
import com.zm.module.task.R
import com.zm.module.task.databinding.FragmentTabWebviewCommonBinding
import com.zm.module.task.databinding.LayoutNeterrorBinding

import configs.Constants
import configs.H5
import configs.TokenHelper

import helpers.WxPayHelper

import kotlin.jvm.JvmField

import livedata.ChaPingAdResultLiveData

import service.ITaskFragment

import viewmodel.BaseCommonViewModel

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_withdraw/index")
class WithDrawFragment : TabFragment(), ITaskFragment {

    @JvmField
    @Autowired
    var url:String=""

    /**
     * Assigned only in regToWx, so calling wechatLogin before onFragmentFirstVisible throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iwxapi: IWXAPI

    /**
     * Dismissed by the login observer after a member login succeeds. The dismiss is skipped while
     * this is null.
     */
    internal var wxLoginDialog: BaseDialogFragment<DialogWxLoginBinding>? = null

    /**
     * Holds the page handler name from the latest ChaPingAdResultLiveData value. A null value is
     * passed through getNotNullParam before callHandler.
     */
    var mChaPinCallback: String? = null

    /**
     * Created lazily, on first use in regToWx.
     */
    private val userViewModel: BaseCommonViewModel by lazy(WithDrawFragmentUserViewModelClosure2)

    internal lateinit var mViewBinding: FragmentTabWebviewCommonBinding
    internal lateinit var mNeterrorBinding: LayoutNeterrorBinding

    inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(w: WebView, newProgress: Int) {
            if (newProgress == 100) {
                mViewBinding.pvTask.visibility = View.GONE
            } else {
                mViewBinding.pvTask.setProgress(newProgress)
            }
            // Brings the page back only after a full load with the error layout hidden. For
            // example, after showErrorView and a retry, the WebView stays GONE until progress
            // reaches 100.
            if (mViewBinding.webviewTask.visibility == View.GONE
                && mNeterrorBinding.clNetError.visibility == View.GONE
                && newProgress == 100) {
                mViewBinding.webviewTask.visibility = View.VISIBLE
            }
            super.onProgressChanged(w, newProgress)
        }
    }

    override fun getPageName(): String {
        return "zz_page"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentTabWebviewCommonBinding.inflate(inflater, container, false)
        // The error layout is included inside the WebView layout (id clNetError) and bound there,
        // so hiding it leaves the page visible.
        mNeterrorBinding = LayoutNeterrorBinding.bind(mViewBinding.root.findViewById(R.id.clNetError))
        return mViewBinding.root
    }


    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        val bundle = arguments
        // Must run before any login attempt, because it assigns iwxapi and registers the
        // login-result observer.
        regToWx()
        initWebView()
        WVJBWebViewHelper.registerHandler(this,mViewBinding.webviewTask,mViewBinding.clRoot,object:WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateTask()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // Only main-frame failures replace the page with the error layout. Failed images
                // or scripts are ignored.
                if (request?.isForMainFrame == true) showErrorView()
            }

            // This older overload gives no frame information, so every error it reports shows the
            // error layout.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?,
            ) {
                showErrorView()
            }
        })

        WVJBWebViewHelper.loadUrl(mViewBinding.webviewTask,url,bundle)

        initClicks()

        // Bound to this fragment's lifecycle, so values only arrive while the fragment is at least
        // started.
        ChaPingAdResultLiveData.liveData.observe(this,object :Observer<String?>{
            override fun onChanged(t: String?) {
                LogUtils.debug("H5Tag", "进入微信登录流程")
                mChaPinCallback = t
                canJumpNext()
            }

        })
    }

    /**
     * Calls the stored handler only when there is an online user with member == 1 and a non-empty
     * token. For example, a user with member 0, or with an empty token, falls through to the login
     * dialog.
     */
    private fun canJumpNext() {
        val userEntity = UserDatabaseHolder.getInstance().getDatabase().userInfoDao().getOnlineUser()
        if (userEntity!=null){
            if (userEntity.member == 1) {
                if (TokenHelper.getToken(BaseApplication.app).isNotEmpty()) {
                    LogUtils.debug("H5Tag", "已经登录")
                    mViewBinding.webviewTask.callHandler(StringUtils.getNotNullParam(mChaPinCallback))
                    return
                }
            }
        }
        //登录流程
        showWxLoginDialog()
    }

    /**
     * Refreshes page data each time the tab becomes visible again, not only on first load.
     */
    override fun onVisible() {
        super.onVisible()
        updateTask()
    }

    private fun initClicks() {
        mNeterrorBinding.clNetError.setOnClickListener {
            // Retries only when the network is available. Otherwise the error layout stays and a
            // toast explains why.
            if (NetworkUtils.isNetworkAvailable()) {
                refreshWebView()
            } else {
                toast(R.string.tip_net_error)
            }
        }

    }

    private fun initWebView() {
        WVJBWebViewHelper.registerWebChromeClient(this,mViewBinding.webviewTask,MyWebCromeClient())
        val webSettings = mViewBinding.webviewTask.settings
        webSettings.allowFileAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    /**
     * A true DYNAMIC_REVIEW_STATE selects the HW_ page variant; the user agreement follows the
     * same rule.
     */
    internal fun privacePolicy() {
        ARouter.getInstance().build("/module_mine/index/secrets_hw").withString(
            "url",if (Constants.DYNAMIC_REVIEW_STATE) H5.HW_PRIVACE_POLICY else H5.PRIVACE_POLICY
        ).navigation()
    }

    internal fun userAgreement() {
        ARouter.getInstance().build("/module_mine/index/secrets_hw").withString(
            "url",if (Constants.DYNAMIC_REVIEW_STATE) H5.HW_USER_AGREEMENT else H5.USER_AGREEMENT
        ).navigation()
    }

    /**
     * Only the progress bar is made visible here. The WebView itself is revealed again by
     * MyWebCromeClient once progress reaches 100.
     */
    fun refreshWebView() {
        mNeterrorBinding.clNetError.visibility = View.GONE
        mViewBinding.pvTask.visibility = View.VISIBLE
        WVJBWebViewHelper.refreshWebView(mViewBinding.webviewTask)
    }

    private fun regToWx() {
        iwxapi = WxPayHelper.wxapi
        // An errorCode of 0 with member == 1 dismisses the dialog, calls the stored page handler
        // and reports a statistics event. An errorCode of 0 with any other member value does
        // nothing. A non-zero errorCode shows a failure toast.
        userViewModel.userInfoBusValue.observe(this, Observer {
            if (it.errorCode == 0){
                if (it.member == 1){
                    LogUtils.debug("H5Tag","登录成功")
                    wxLoginDialog?.dismissAllowingStateLoss()
                    mViewBinding.webviewTask.callHandler(StringUtils.getNotNullParam(mChaPinCallback))
                    // The event name reported depends on DYNAMIC_REVIEW_STATE.
                    if (Constants.DYNAMIC_REVIEW_STATE){
                        StatsReporter.event("gsdlcg")
                    }else{
                        StatsReporter.event("dlcg")
                    }

                }
            }else{
                LogUtils.debug("H5Tag","登录失败"+it.errorCode+"=="+it.errorMessage)
                toast("登录失败，请重新登录")
            }
        })
    }

    /**
     * Builds a new dialog on every call and passes this fragment to the closure that sets up its
     * views.
     */
    private fun showWxLoginDialog() {
        val dialog = BaseDialogFragment<DialogWxLoginBinding>().init(
            activity,
            WithDrawFragmentShowWxLoginDialogClosure(this))
        dialog.show(childFragmentManager)
    }

    internal fun wechatLogin() {
        if (!iwxapi.isWXAppInstalled) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
        } else {
            // This is a WeChat SendAuth request for the user-info scope. WeChat echoes the state
            // value back in its response, and the result arrives outside this class.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "app_cfzq"
            iwxapi.sendReq(req)
        }
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.webviewTask.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one. onResume undoes it with resumeTimers.
        mViewBinding.webviewTask.pauseTimers()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.webviewTask.onResume()
        mViewBinding.webviewTask.resumeTimers()
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    private fun showErrorView() {
        mNeterrorBinding.clNetError.visibility = View.VISIBLE
        mViewBinding.webviewTask.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed only after super.onDestroy, once the fragment has finished its own teardown.
        mViewBinding.webviewTask.destroy()
    }

    override fun onBackPressed(): Boolean {
        val webUrl = mViewBinding.webviewTask.url

        // On the app's own H5 pages the page decides; "0" means leave this fragment
        if (webUrl != null && webUrl.startsWith("https://h5.app.example")){
            // The page answers asynchronously, so true is returned at once. Any reply other than
            // "0" keeps the user on this fragment.
            mViewBinding.webviewTask.callHandler("clickBack",null,object:WVJBWebView.WVJBResponseCallback<Any>{
                override fun onResult(data: Any?) {
                    if ("0" == data){
                        router.back()
                    }
                }
            })
            return true
        }
        // A null URL or any other site returns false, leaving the back press to the caller.
        return false
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()
        updateTask()
    }

    override fun refresh() {
        updateTask()
    }

    /**
     * Sends no data and expects no reply; the page handles the refresh itself.
     */
    fun updateTask() {
        mViewBinding.webviewTask.callHandler("updatePersonal")
    }

}
