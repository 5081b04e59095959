/*
 * Activity that the WeChat OpenSDK opens to deliver auth and share results. onCreate takes the
 * shared IWXAPI from WxPayHelper and passes it the launching intent, and onNewIntent does the same
 * for later intents. The SDK then calls onResp. onResp uses the error code and type to pick a
 * toast, a tracking event, or, for a successful auth, a bind or login call on UserInfoViewModel.
 * It then closes the activity.
 */
package com.mx.rallania.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.bravavik.android.logging.Logger
import com.bravavik.android.timing.EventTracker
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

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Compared with BaseResp.type to tell share responses from auth responses. Any other type
     * shows no toast.
     */
    private val shareType : Int = 2
    private val authType : Int = 1

    private var wxApi : IWXAPI? = null

    /**
     * Assigned first in onCreate, before the intent reaches the SDK, so the toasts in onResp have
     * a context.
     */
    lateinit var mContext : Context
    private lateinit var viewModle : UserInfoViewModel

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param req 微信请求
     */
    override fun onReq(req: BaseReq?) {
        Logger.tag("LOGIN").d("onReq")
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    override fun onResp(baseResp: BaseResp?) {
        // A null response does nothing and does not finish the activity.
        baseResp?.let {
            val type = it.type
            when(it.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    //用户拒绝授权
                    if (type == authType) {
                        Toast.makeText(mContext, getString(R.string.wx_auth_reject), Toast.LENGTH_SHORT)
                            .show()
                        // The tracking event is sent only when auth is denied, not when a share is
                        // denied.
                        EventTracker.trackEvent("user_action", listOf("null", "Login_wechat_refuse", "null", "null"))
                    } else if (type == shareType) {
                        Toast.makeText(mContext, getString(R.string.wx_share_reject), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    //用户取消
                    if (type == authType) {
                        Toast.makeText(mContext, getString(R.string.wx_auth_cancel), Toast.LENGTH_SHORT)
                            .show()
                    } else if (type == shareType) {
                        Toast.makeText(mContext, getString(R.string.wx_share_cancel), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                BaseResp.ErrCode.ERR_OK -> {
                    //用户同意
                    if(type == authType) {
                        // For auth-type responses this relies on the SDK passing a SendAuth.Resp,
                        // and any other class would throw ClassCastException.
                        val resp: SendAuth.Resp = it as SendAuth.Resp
                        val code = resp.code
                        // The view model is scoped to the activity from
                        // BaseActivity.activity, so the bind or login result is seen by that
                        // screen, not this short-lived one.
                        viewModle = ViewModelProviders.of(BaseActivity.activity).get(
                            UserInfoViewModel::class.java)
                        // Binds when the state starts with "wechatBind" or the user is not a
                        // tourist. Otherwise it logs in with the code.
                        if (resp.state?.startsWith("wechatBind") == true || !Constants.IS_TOURIST) {
                            var bindType = "1"
                            resp.state?.let { state ->
                                try {
                                    // Takes the text after the first underscore: "wechatBind_3"
                                    // gives "3" and "wechatBind_" gives "". With no underscore, or
                                    // one only at index 0, it gives "1". Any exception leaves
                                    // bindType as "1".
                                    bindType =  if(state.indexOf("_")>0) state.subSequence(
                                        state.indexOf("_")+1, state.length).toString() else "1"
                                }catch (e: Throwable){
                                }
                            }
                            viewModle.bindWechat(code, bindType)
                        } else {
                            //客户端回调
                            viewModle.loginByWechat(code)
                        }
                    }else if(type == shareType) {
                        Toast.makeText(mContext, getString(R.string.wx_share_suc), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Runs for every non-null response, including error codes not matched above.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards result data to the SDK, which may call onReq or onResp on this activity.
        wxApi?.handleIntent(data, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        wxApi = WxPayHelper.wxapi
        // The launching intent is handled only when WxPayHelper.wxapi is already non-null.
        if(wxApi == null) {
            wxApi = WxPayHelper.wxapi
        } else
            wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent before the SDK reads it, and the
        // activity then finishes.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
        finish()
    }


}
