/*
 * Requests a red coin reward for the fixed red bag type redbag003 and hands the
 * UserGetRedCoinEntity, or null, to the callback.
 */
package com.ys.peaswalk.viewmodule

import com.ys.peaswalk.http.RequestJsonBody
import com.zm.common.util.ToastUtils
import data.UserGetRedCoinEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.performUserGetRedCoin(callback: (UserGetRedCoinEntity?) -> Unit) {

    runCatching {
        // The JSON request body has the single field redbagtype.
        api.getUserRedCoin(RequestJsonBody().add("redbagtype", "redbag003").create())
    }.onSuccess {
        // A non-zero error_code gives null plus a toast of error_message. A thrown exception gives
        // null with no toast.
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
