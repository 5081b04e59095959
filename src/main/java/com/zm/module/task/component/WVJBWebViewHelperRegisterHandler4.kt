/*
 * Shows a reward dialog chosen by the payload's "type", with "coin" as the amount; both default to
 * 0. Type 0 sets a flag on WVJBWebViewHelper and posts the coin amount on the
 * "show_yuanbao_dialog" event bus channel. Types 1 to 3 show a ReceiveRedpacketDialog through the
 * fragment's fragment manager. The reply is the Int 1 whenever a router context exists, and 0
 * otherwise.
 */
package com.zm.module.task.component

import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zm.common.router.KueRouter
import com.zm.common.util.LogUtils
import component.ReceiveRedpacketDialog
import livedata.RedpacketLiveData
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback

/**
 * fragment is held for its fragmentManager. When that is null, as for a fragment not attached to
 * an activity, dialogs of types 1 to 3 are skipped, yet 1 is still replied.
 */
class WVJBWebViewHelperRegisterHandler4(val fragment: Fragment) : WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBResponseCallback<Any>) {
        if (KueRouter.context != null) {
            LogUtils.tag("H5Tag").i("showDialog=${data}")
            // Malformed JSON, or a coin or type that is not an integer, is not caught here and
            // escapes the handler.
            val json = JSONObject(data.toString())
            var coin = 0
            if (json.has("coin")) {
                coin = json.getInt("coin")
            }
            //弹框类型：0 元宝弹框；1 现金红包弹框；2 已领取过现金红包提示；3 提现成功弹框
            var type = 0
            if (json.has("type")) {
                type = json.getInt("type")
            }
            // Any other type value, for example 5, matches no branch and shows nothing, but still
            // replies 1.
            when (type) {
                0 -> {
                    WVJBWebViewHelper.setShowYuanbaoDialog(true)
                    LiveEventBus.get("show_yuanbao_dialog", Int::class.java)
                        .post(coin)
                }
                1 -> {
                    // Only type 1 refreshes the red-packet data and sets money from coin. Types 2
                    // and 3 set a fixed message instead of an amount.
                    RedpacketLiveData.refreshRedpacket()
                    val dialogFragment = ReceiveRedpacketDialog.newInstance()
                    dialogFragment.dialogtype = type
                    dialogFragment.money = coin
                    fragment.fragmentManager?.let {
                        dialogFragment.show(it, "receiveRedpacketDialog")
                    }
                }
                2 -> {
                    LogUtils.tag("H5Tag").i("showReceivedDialog=${data}")
                    val dialogFragment = ReceiveRedpacketDialog.newInstance()
                    dialogFragment.dialogtype = type
                    dialogFragment.dialogMsg = "您已领取过了现金红包"
                    fragment.fragmentManager?.let {
                        dialogFragment.show(it, "receiveRedpacketDialog")
                    }
                }
                3 -> {
                    LogUtils.tag("H5Tag").i("showReceivedDialog=${data}")
                    val dialogFragment = ReceiveRedpacketDialog.newInstance()
                    dialogFragment.dialogtype = type
                    dialogFragment.dialogMsg = "提现成功"
                    fragment.fragmentManager?.let {
                        dialogFragment.show(it, "receiveRedpacketDialog")
                    }
                }
            }
            callback.onResult(1)
        } else {
            callback.onResult(0)
        }
    }
}
