/*
 * Shows the login screen, offering WeChat sign-in and a route to phone login, both allowed only
 * once the agreement checkbox is ticked. onCreateView takes the shared IWXAPI from WxPayHelper
 * before the layout is inflated. initView runs on first visibility and wires the clicks plus two
 * observers. One watches the activity-scoped UserInfoViewModel: it hides the spinner and closes
 * the page when a result has errorCode 0 and member 1. The other watches LoginLiveData and shows
 * the spinner only while its value is 0. The WeChat request only hands off; this fragment sees the
 * outcome solely through those observers. onResume and onPause bracket page timing with
 * MobclickAgent.
 */
package com.ys.module.mine.component

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravavik.android.timing.b
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.umeng.analytics.MobclickAgent
import com.ys.module.mine.R
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.util.ToastUtils

import configs.Constants
import configs.H5

import helpers.WxPayHelper

import livedata.LoginLiveData

@Route(path = "/module_mine/index/login")
class LoginFragment : BaseFragment() {
    var from: String? = null
    /**
     * Set in onCreateView through regToWx, before any click listener exists, so wechatLogin can
     * read it without an initialisation check.
     */
    lateinit var iwxapi: IWXAPI
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        regToWx()
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeSoftInput()
    }

    /**
     * Wiring here rather than in onViewCreated ties it to the first time the page becomes visible,
     * so listeners and observers are registered once.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(LoginFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(LoginFragment::class.java.simpleName)
    }

    /**
     * Lazy and scoped to BaseActivity.activity, so it is created on first access in initView and
     * shared with other screens of that activity.
     */
    private val viewModule by lazy { ViewModelProviders.of(BaseActivity.activity).get(UserInfoViewModel::class.java) }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.show_user).setOnClickListener {
            // The flag selects which agreement URL is shown; both branches open the same route
            // with a "url" argument.
            if (Constants.DYNAMIC_REVIEW_STATE) {
                router.push("/module_mine/index/secrets",
                    mapOf("url" to H5.HW_USER_AGREEMENT))
            } else {
                router.push("/module_mine/index/secrets",
                    mapOf("url" to H5.USER_AGREEMENT))
            }

        }

        requireView().findViewById<TextView>(R.id.show_mis).setOnClickListener {
            if (Constants.DYNAMIC_REVIEW_STATE) {
                router.push("/module_mine/index/secrets",
                    mapOf("url" to H5.HW_PRIVACE_POLICY))
            } else {
                router.push("/module_mine/index/secrets",
                    mapOf("url" to H5.PRIVACE_POLICY))
            }
        }

        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            router.back()
        }

        // The checkbox is a precondition for both login paths; unchecked, only a toast appears and
        // nothing is sent.
        requireView().findViewById<TextView>(R.id.login_by_wx).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.check_view).isChecked) {
                wechatLogin()
            } else {
                ToastUtils.toast("请阅读并同意《用户协议》和《隐私政策》")
            }
        }

        requireView().findViewById<TextView>(R.id.button_login).setOnClickListener {
            if (requireView().findViewById<CheckBox>(R.id.check_view).isChecked) {
                router.push("/module_mine/index/phonelogin")
            } else {
                ToastUtils.toast("请阅读并同意《用户协议》和《隐私政策》")
            }
        }

        // The lifecycle check ignores updates while this page is stopped, so router.back() does not
        // fire on a page the user cannot see; a paused page still takes them.
        viewModule.userInfoBusValue.observe(this, Observer { userInfo ->
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@Observer
            // The spinner is hidden for any delivered result, successful or not.
            requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility = View.GONE
            if (userInfo.errorCode == 0) {
                // errorCode 0 with a member value other than 1 leaves the page open and records
                // nothing; for example errorCode 0, member 0 only hides the spinner.
                if (userInfo.member == 1) {
                    router.back()
                    // The success event goes to b.a.a only when the caller passed a "from"
                    // argument, which becomes the last of the five list items.
                    val pageSourceFrom = arguments?.getString("from")
                    if (pageSourceFrom != null) {
                        b.a.a(
                            "user_action",
                            listOf(
                                "login",
                                "login_success",
                                "null",
                                "null",
                                pageSourceFrom
                            )
                        )
                    }
                }
            } else {
                // Null or empty messages are skipped. Others are only written to the debug log,
                // and only while the router reports this login route as current.
                if (!TextUtils.isEmpty(userInfo.errorMessage)) {
                    userInfo.errorMessage?.let {
                        if (router.getCurrentLocation() == "/module_mine/index/login")
                            Log.d("LoginError", it)
                    }
                }
            }
        })

        LoginLiveData.observe(this, Observer {
            // Null or any value other than 0 hides the spinner; only exactly 0 shows it.
            if (it != null && it == 0) {
                requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ProgressBar>(R.id.progressbar_loading).visibility =
                    View.GONE
            }
        })
    }

    private fun regToWx() {
        iwxapi = WxPayHelper.wxapi
    }

    /**
     * 微信登录
     */
    private fun wechatLogin() {
        //未安装微信客户端时提示并返回
        if (!iwxapi.isWXAppInstalled) {
            // Returns before building a request, so nothing is sent to WeChat when its client is
            // missing.
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val req = SendAuth.Req()
        // snsapi_userinfo asks WeChat for user-profile authorisation. The state value is a fixed
        // string that the WeChat SDK returns with the auth response.
        req.scope = "snsapi_userinfo"
        req.state = "app_cfzq"
        // sendReq only hands the request to the WeChat app; no result comes back here.
        iwxapi.sendReq(req)
    }
}
