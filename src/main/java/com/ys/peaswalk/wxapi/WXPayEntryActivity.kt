/*
 * Receives the WeChat payment result through the shared IWXAPI, shows a toast for success, error
 * or cancel, and closes. On success it waits, then asks an IQueryBalanceService found through
 * ARouter to query the balance.
 */
package com.ys.peaswalk.wxapi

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

/**
 * 描述  微信返回
 */
class WXPayEntryActivity : Activity(),IWXAPIEventHandler{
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

    override fun onReq(p0: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        Log.d("WxPay","resp")
        // Codes other than 0, -1 and -2 show no toast but still reach finish.
        when(resp!!.errCode){
            0 -> {Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show()

                //主动调用一次查询余额接口
                GlobalScope.launch {
                    // 暂停 1500毫秒
                    delay(1500)
                    // The coroutine runs in GlobalScope, so it outlives this activity's finish; a
                    // null service lookup skips the query.
                    ARouter.getInstance().navigation(IQueryBalanceService::class.java)?.run {
                        queryBalance()
                    }
                }
                }
            -1 -> { Toast.makeText(this,"支付错误",Toast.LENGTH_SHORT).show() }
            -2 -> { Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show() }
        }

        finish()
    }
}
