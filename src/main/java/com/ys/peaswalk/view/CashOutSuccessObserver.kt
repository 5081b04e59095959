/*
 * Handles a cash-out amount update: logs a success event, toasts the amount and refreshes
 * red-packet values.
 */
package com.ys.peaswalk.view

import androidx.lifecycle.Observer
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.invite.ClickThrottle
import com.zm.common.util.ToastUtils
import livedata.RedpacketLiveData

object CashOutSuccessObserver : Observer<Int?> {
    override fun onChanged(integer: Int?) {
        // When ClickThrottle reports the interval has not elapsed, the whole update is dropped,
        // including the refresh.
        if (!ClickThrottle.isIntervalElapsed()) return
        StatsReporter.onEvent("hbtx_succ")
        ToastUtils.toast("${integer}元现金提现已完成")
        //提现成功，需要请求数值
        RedpacketLiveData.refreshRedpacket()
    }
}
