/*
 * Requests a task reward through the view model's api and reports the returned CircleInfo, or
 * null, to the callback.
 */
package com.ys.peaswalk.viewmodule

import com.zm.common.util.ToastUtils
import data.CircleInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.performReceiveTaskRewards(flag: Boolean, taskId: Int, callback: (CircleInfo?) -> Unit) {

    runCatching {
        // The flag is sent as "1" for true or "0" for false.
        api.receiveTaskReward(flag.let { if (it) "1" else "0" }, taskId)
    }.onSuccess {
        // Only error_code 0 passes data on, and only on the main dispatcher. Other codes give null
        // and toast error_message. A thrown request gives null without a toast.
        if(it.error_code == 0) {
            withContext(Dispatchers.Main) {
                callback(it.data)
            }
        } else {
            callback(null)
            ToastUtils.toast(it.error_message)
        }
    }.onFailure {
        callback(null)
    }
}
