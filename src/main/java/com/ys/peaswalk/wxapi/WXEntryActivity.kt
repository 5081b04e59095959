/*
 * Receives WeChat SDK callbacks for login authorization and sharing, then closes itself. The
 * IWXAPI shared through WxPayHelper dispatches the incoming intent to onResp. onResp shows a toast
 * for a denial, a cancel or a share success. For an approved authorization it hands the code to a
 * UserInfoViewModel, which either binds WeChat or logs in. New intents and non-null responses end
 * in finish.
 */
package com.ys.peaswalk.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.bravavik.android.timing.EventTracker
import com.bravavik.android.log.Logger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ys.module.mine.R
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity
import helpers.WxPayHelper
import configs.Constants

/**
 * 描述  微信返回
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    lateinit var mContext: Context
    private var wxApi: IWXAPI? = null
    private lateinit var viewModle: UserInfoViewModel
    /**
     * Compared with the response type; any other type gets neither a toast nor login handling.
     */
    private val authType = 1
    private val shareType = 2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        wxApi?.handleIntent(data, this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        wxApi = WxPayHelper.wxapi
        // When the helper has an API, the launch intent is dispatched and onCreate returns; when
        // it has none, nothing is dispatched and the activity stays open.
        wxApi = if (wxApi == null) {
            WxPayHelper.wxapi
        } else {
            wxApi!!.handleIntent(intent, this)
            return
        }
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent before it is dispatched.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
        finish()
    }

    /**
     * 微信发送的请求将回调到#onReq方法
     */
    override fun onReq(baseReq: BaseReq?) {
       Logger.tag("LOGIN").d("onReq")
    }

    /**
     * 发送消息给微信，或从微信打开应用的返回结果均通过#onResp回调
     */
    override fun onResp(baseResp: BaseResp?) {
        if (baseResp == null)
            return
        //获取操作类型，是返回授权还是分享
        val artType: Int = baseResp.type
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                //拒绝
                if (artType == authType) {
                    Toast.makeText(mContext, getString(R.string.wx_auth_reject), Toast.LENGTH_SHORT).show()
                    EventTracker.trackEvent("user_action", listOf("null", "Login_wechat_refuse", "null", "null"))
                } else if (artType == shareType) {
                    Toast.makeText(mContext, getString(R.string.wx_share_reject), Toast.LENGTH_SHORT).show()
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                //取消
                if (artType == authType) {
                    Toast.makeText(mContext, getString(R.string.wx_auth_cancel), Toast.LENGTH_SHORT).show()
                } else if (artType == shareType) {
                    Toast.makeText(mContext, getString(R.string.wx_share_cancel), Toast.LENGTH_SHORT).show()
                }
            }
            BaseResp.ErrCode.ERR_OK -> {
                //同意
                if (artType == authType) {
                    val sendAuth = baseResp as SendAuth.Resp
                    val code = sendAuth.code  //获得的code
                    // The view model is scoped to BaseActivity.activity, so the login result lands
                    // in that activity's view model rather than in this short-lived one.
                    viewModle = ViewModelProviders.of(BaseActivity.activity).get(UserInfoViewModel::class.java)
                    // Binding is chosen when state starts with wechatBind or the user is not a
                    // tourist; otherwise the code is used to log in.
                    if (sendAuth.state?.startsWith("wechatBind") == true || !Constants.IS_TOURIST) {
                            // Takes the text after the first underscore in state: in
                            // "wechatBind_3" the underscore is at index 10, giving "3"; a null
                            // state, no underscore, or an underscore at index 0 gives "1".
                            val p = sendAuth?.state?.run {
                                indexOf("_").run {
                                    if (this > 0) {
                                        try {
                                            subSequence(indexOf("_") + 1, length).toString()
                                        } catch (e: Throwable) {
                                            "1"
                                        }
                                    } else {
                                        "1"
                                    }
                                }
                            } ?: "1"
                        viewModle.bindWechat(code, p)
                    } else {
                        viewModle.loginByWechat(code)
                    }
                } else if (artType == shareType) {
                    Toast.makeText(mContext, getString(R.string.wx_share_suc), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Error codes not matched above still close the activity, without a message.
        finish()
    }
}
