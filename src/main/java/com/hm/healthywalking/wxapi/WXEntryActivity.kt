/*
 * Activity that the WeChat SDK opens to report the result of a login (auth) or share request.
 * onCreate and onNewIntent pass the incoming intent to the IWXAPI held by WxPayHelper, which calls
 * back into onReq or onResp on this instance. onResp branches first on the error code and then on
 * the response type. A successful auth hands the returned code to UserInfoViewModel, either to
 * bind or to log in, while the other outcomes show a toast. The activity finishes after any
 * non-null response.
 */
package com.hm.healthywalking.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.bravavik.android.timing.b
import com.bravavik.android.eventbus.c
import com.bravavik.android.xe.a_2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity
import helpers.WxPayHelper
import configs.Constants

/**
 * Receives WeChat login and share callbacks.
 */
class WXEntryActivity : Activity(),IWXAPIEventHandler{
  private var wxApi: IWXAPI? = null
  /**
   * Compared with BaseResp.type in onResp to tell auth results apart from share results; any other
   * type falls through with no action.
   */
  private val authType = 1
  private val shareType = 2
  private lateinit var viewModel: UserInfoViewModel
  lateinit var mContext :Context
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    wxApi?.handleIntent(data, this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Set before handleIntent below, because that call can reach onResp, whose toasts read
    // mContext.
    mContext=this

    wxApi = WxPayHelper.wxapi
    if (wxApi==null){
        wxApi = WxPayHelper.wxapi;
    }else{
        // The intent is dispatched only when the helper already holds an API instance, so a launch
        // without one produces no onResp.
        wxApi?.handleIntent(intent, this)
    }

  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Replaces the stored intent so later getIntent calls see this delivery rather than the one
    // that started the activity.
    setIntent(intent)
    wxApi?.handleIntent(intent, this)
    finish()
  }

  override fun onReq(p0: BaseReq?) {
    a_2.q("LOGIN").d("onReq")
  }

  override fun onResp(p0: BaseResp?) {
    if (p0 != null) {
      when (p0.errCode) {
        BaseResp.ErrCode.ERR_OK -> {//用户同意分享、授权 才会执行这里
          if (p0.type == authType) {
            // A response of auth type is cast to SendAuth.Resp to read the one-time code.
            val code = (p0 as SendAuth.Resp).code
            // The view model is scoped to BaseActivity.activity, not to this activity, so it
            // outlives the finish() below.
            viewModel =
              ViewModelProviders.of(BaseActivity.activity)
                .get(UserInfoViewModel::class.java)
            // Binding happens when state starts with "wechatBind", or for any non-tourist user
            // whatever the state, so only a tourist with another state logs in.
            if (p0.state?.startsWith("wechatBind") == true||!Constants.IS_TOURIST){
              // state carries the value after the first "_", defaulting to "0"
              viewModel.bindWechat(code,p0.state?.let {
                // The check is > 0, not >= 0. For example, "wechatBind_42" gives "42",
                // "wechatBind" gives "0", and "_42" also gives "0" because its underscore sits at
                // index 0.
                if (it.indexOf("_") > 0) {
                  try {
                    it.subSequence(it.indexOf("_") + 1, it.length).toString()
                  } catch (e: Throwable) {
                    "0"
                  }
                } else {
                  "0"
                }
              }?:"0")
            }else{
              viewModel.loginByWechat(code)
            }
          }else if (p0.type == shareType) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show()
          }
        }
        BaseResp.ErrCode.ERR_USER_CANCEL -> {//用户取消 才会执行这里
          if (p0.type == authType) {
            c.b(2)
            Toast.makeText(mContext, "微信授权取消", Toast.LENGTH_SHORT).show()
          } else if (p0.type == shareType) {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show()
          }
        }
        BaseResp.ErrCode.ERR_AUTH_DENIED -> {//用户拒绝 才会执行这里
          if (p0.type == authType) {
            Toast.makeText(mContext, "微信授权被拒绝", Toast.LENGTH_SHORT).show()
            c.b(1)
            b.a.a(
              "user_action", listOf("null", "Login_wechat_refuse", "null", "null")
            )
          }
          else if (p0.type == shareType) {
            Toast.makeText(mContext, "微信分享被拒绝", Toast.LENGTH_SHORT).show()
          }
        }
        else -> {

        }

      }
      // Inside the null check, so a null response leaves the activity open.
      finish()
    }
  }

}
