/*
 * Activity that receives the WeChat Pay result. It takes the shared IWXAPI from WxPayHelper and
 * passes it the intent, which leads to onResp. onResp shows a toast for success, cancel or a
 * general error, and on success triggers a delayed balance query through an ARouter-provided
 * service. It then finishes.
 */
package com.hm.healthywalking.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import helpers.WxPayHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import service.IQueryBalanceService

class WXPayEntryActivity : Activity(),IWXAPIEventHandler {
    /**
     * Assigned in onCreate; onNewIntent depends on that having run first.
     */
    lateinit var iwxapi: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iwxapi = WxPayHelper.wxapi
        iwxapi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
        finish();
    }

    override fun onReq(p0: BaseReq?) {}
    override fun onResp(p0: BaseResp?) {
        Log.d("WxPay", "resp")
        when(p0!!.errCode){
            BaseResp.ErrCode.ERR_OK->{
                Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show()
                // GlobalScope is not tied to this activity, so the query still runs after finish()
                // below. It waits 1500 ms before asking for the balance.
                GlobalScope.launch {
                    delay(1500)
                    val service = ARouter.getInstance()
                        .navigation(IQueryBalanceService::class.java)
                    // If ARouter finds no IQueryBalanceService implementation, service is null and
                    // no query is made.
                    service?.queryBalance()
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL->{
                Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show()
            }
            BaseResp.ErrCode.ERR_COMM->{
                Toast.makeText(this,"支付错误",Toast.LENGTH_SHORT).show()
            }
            else->{
            }
        }
        finish()
    }
}
