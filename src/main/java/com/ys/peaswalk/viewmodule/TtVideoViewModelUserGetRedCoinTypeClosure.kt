/*
 * Claims red-bag coins as a suspend function value that a coroutine can run directly. It posts the
 * red bag type to the view model's API service, then passes the response data to the callback, or
 * null when the error code is nonzero or the call throws.
 */
package com.ys.peaswalk.viewmodule

import com.ys.peaswalk.http.RequestJsonBody
import com.zm.common.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 领取红包金币：成功且 error_code 为 0 时在主线程回调 data，否则回调 null
 */
class TtVideoViewModelUserGetRedCoinTypeClosure(
    private val viewModel: TtVideoViewModel,
    private val redBagType: String?,
    private val result: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            viewModel.apiService.getUserRedCoin(RequestJsonBody()
                .add("redbagtype", redBagType.toString())
                .create())
        }.onSuccess {
            if (it.error_code == 0) {
                withContext(Dispatchers.Main) {
                    result.invoke(it.data)
                }
            } else {
                // Only the success callback switches to the Main dispatcher; both null callbacks
                // run on whatever dispatcher invoked this.
                result.invoke(null)
                ToastUtils.toast(it.error_message)
            }
        }.onFailure {
            result.invoke(null)
        }
    }
}
