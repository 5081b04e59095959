/*
 * Activity that receives WeChat Pay results. onCreate and onNewIntent pass the intent to the
 * shared IWXAPI from WxPayHelper, which calls onResp. On success onResp shows a toast and, after
 * 1.5 seconds, asks the IQueryBalanceService found through ARouter to query the balance. Cancel
 * and error each show a toast. Every response closes the activity.
 */
package com.mx.rallania.wxapi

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

class WXPayEntryActivity: Activity(), IWXAPIEventHandler {
    /**
     * Assigned in onCreate, and onNewIntent relies on that having run.
     */
    lateinit var iwxapi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iwxapi = WxPayHelper.wxapi
        iwxapi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        iwxapi.handleIntent(intent, this)
        finish()
    }

    override fun onResp(resp: BaseResp?) {

        Log.d("WxPay","resp")

        // The !! throws NullPointerException if the SDK passes a null response.
        when (resp!!.errCode) {
            BaseResp.ErrCode.ERR_OK -> {// 成功
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()

                // GlobalScope is not tied to this activity, so the query still runs after finish
                // below. It is skipped if ARouter finds no service.
                GlobalScope.launch {
                    delay(1500)
                    val queryBalanceService = ARouter.getInstance().navigation(IQueryBalanceService::class.java)
                    queryBalanceService?.queryBalance()
                }

            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show()// 取消
            // Other error codes show nothing but still reach finish.
            BaseResp.ErrCode.ERR_COMM -> Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show()// 错误
        }

        finish()
    }

    override fun onReq(req: BaseReq?) {

    }
}
