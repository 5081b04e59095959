/*
 * Runs one API call in the ViewModel's coroutine scope and passes its CircleInfo data to the
 * callback when error_code is 0. Any other code shows error_message as a toast and logs it. A
 * thrown failure is only logged, so the callback is never invoked in either case.
 */
package com.zm.module.walk.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.agile.frame.network.NetworkApi
import com.bravavik.android.bb.a_2
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import data.CircleInfo
import kotlinx.coroutines.launch

class VideoViewModel : ViewModel() {
    /**
     * Created on first use, so the API client is only built when a reward request first runs.
     */
    private val apiService: a_2 by lazy {
        NetworkApi.instance()
            .getApi(a_2::class.java, "https://api.example/")
    }

    fun getCirReward(block: (data: CircleInfo) -> Unit) {
        viewModelScope.launch {
            runCatching {
                apiService.a()
            }.onSuccess {
                if (it.error_code == 0) {
                    block.invoke(it.data)
                } else {
                   ToastUtils.toast(it.error_message)
                    LogUtils.debug("DragRedPacketManage", "错误信息${it.error_message}")
                }
            }.onFailure {
                LogUtils.debug("DragRedPacketManage", "onFailure错误信息${it.message}")
            }
        }
    }
}
