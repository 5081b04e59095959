/*
 * Fetches unlock limits into SaveVideoUtils and claims circle rewards and red-packet coins through
 * ApiService, reporting each outcome to a caller-supplied callback. getUnlock runs in GlobalScope,
 * and every other request runs in viewModelScope. A thrown exception or a nonzero error_code
 * yields null, and a nonzero code also shows error_message as a toast. Successful data is
 * delivered through withContext(Dispatchers.Main). receiveRewardPrepose calls receiveReward only
 * after getCircleReward succeeds.
 */
package com.ys.peaswalk.viewmodule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.agile.frame.network.NetworkApi
import com.bravavik.android.api.ApiService
import com.ys.peaswalk.http.RequestJsonBody
import com.ys.peaswalk.repository.MainRepository
import com.ys.peaswalk.utils.SaveVideoUtils
import com.zm.common.util.ToastUtils
import data.CircleInfo
import data.UserGetRedCoinEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TtVideoViewModel : ViewModel() {

    /**
     * Built on first access, so the network client is created only when a reward request first
     * runs.
     */
    val apiService: ApiService by lazy {
        NetworkApi.getInstance()
            .getApi(ApiService::class.java, "https://api.example/")
    }

    fun getUnlock() {
        GlobalScope.launch {
            try {
                val unlock = MainRepository.getUnlock()
                // A null or empty reply leaves SaveVideoUtils.cap and limit unchanged.
                if (unlock == null || unlock.length == 0) {
                    return@launch
                }
                // Only bodies starting with a brace are parsed; for example
                // {"data":{"free_for_several":3}} sets cap to 3 and keeps limit as it was.
                if (unlock.startsWith("{")) {
                    val json = JSONObject(unlock)
                    if (json.has("data")) {
                        val jsonObject = json.getJSONObject("data")
                        if (jsonObject.has("free_for_several"))
                            SaveVideoUtils.cap = jsonObject.getInt("free_for_several")
                        if (jsonObject.has("unlock_for_several"))
                            SaveVideoUtils.limit = jsonObject.getInt("unlock_for_several")
                    }
                }
            } catch (e: Throwable) {
                // A parse failure is only printed, and fields assigned before it stay set: if cap
                // was written and a non-numeric unlock_for_several then throws, cap keeps its new
                // value.
                e.printStackTrace()
            }
        }
    }


    /**
     * 领取收益，成功时在主线程回调
     */
    fun receiveReward(restlt: (CircleInfo?) -> Unit) {
        viewModelScope.launch {
            val response = try {
                apiService.receiveCircleReward("0")
            } catch (e: Throwable) {
                // A thrown exception and a server error both reach the callback as null, so
                // callers cannot tell them apart.
                restlt(null)
                return@launch
            }
            if (response.error_code == 0) {
                withContext(Dispatchers.Main) {
                    restlt(response.data)
                }
            } else {
                restlt(null)
                ToastUtils.toast(response.error_message)
            }
        }
    }

    /** 预请求成功后再领取收益 */
    fun receiveRewardPrepose(restlt: (CircleInfo?) -> Unit) {
        viewModelScope.launch {
            val response = try {
                apiService.getCircleReward()
            } catch (e: Throwable) {
                restlt(null)
                return@launch
            }
            if (response.error_code == 0) {
                // On success this method never calls restlt itself; receiveReward starts its own
                // coroutine and delivers the result.
                receiveReward(restlt)
            } else {
                restlt(null)
            }
        }
    }

    /** 领取 redbag015 类型的红包 */
    fun userGetRedCoin(block: (UserGetRedCoinEntity?) -> Unit) {
        viewModelScope.launch {
            val response = try {
                // The body carries only the redbagtype field, fixed here; userGetRedCoinType runs
                // the same flow with a caller-chosen type.
                val body = RequestJsonBody().add("redbagtype", "redbag015").create()
                apiService.getUserRedCoin(body)
            } catch (e: Throwable) {
                block(null)
                return@launch
            }
            if (response.error_code == 0) {
                withContext(Dispatchers.Main) {
                    block(response.data)
                }
            } else {
                block(null)
                ToastUtils.toast(response.error_message)
            }
        }
    }


    /** 按指定类型领取红包 */
    fun userGetRedCoinType(params: String, block: (UserGetRedCoinEntity?) -> Unit) {
        viewModelScope.launch {
            val response = try {
                // params is sent as given, with no check, as redbagtype.
                val body = RequestJsonBody().add("redbagtype", params).create()
                apiService.getUserRedCoin(body)
            } catch (e: Throwable) {
                block(null)
                return@launch
            }
            if (response.error_code == 0) {
                withContext(Dispatchers.Main) {
                    block(response.data)
                }
            } else {
                block(null)
                ToastUtils.toast(response.error_message)
            }
        }
    }

}
