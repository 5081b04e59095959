/*
 * Wraps four backend calls for a partner and dividend screen, each launched in viewModelScope so
 * it is cancelled when the ViewModel is cleared. Every method runs its suspend call inside
 * runCatching and calls the caller's callback only when error_code is 0. Non-zero codes show the
 * server's error_message as a toast, except in fetchBonusPrediction. Thrown exceptions are
 * swallowed, and only withdrawDividend reacts to them, by reporting a stats event.
 */
package com.ys.peaswalk.viewmodule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.sdk.lib.common.BaseApplication
import com.agile.frame.network.NetworkApi
import com.google.gson.Gson
import com.bravavik.android.device.DeviceInfo2
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.api.ApiService
import com.ys.peaswalk.data.BonusPredictionEntity
import com.ys.peaswalk.data.PartnerInfoEntity
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import kotlinx.coroutines.launch
import magic.oaid.MagicOAID
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.HashMap

class PartnerViewModel : ViewModel() {

    /**
     * Built on first use and then shared by all four calls.
     */
    private val apiService by lazy {
        NetworkApi.instance.getApi(ApiService::class.java, "https://backend.example/")
    }

    fun fetchPartnerInfo(callback: (PartnerInfoEntity) -> Unit) {
        viewModelScope.launch {
            runCatching {
                apiService.getPartnerInfo()
            }.onSuccess { response ->
                if (response.error_code == 0) {
                    // A success code with null data calls nothing, so the caller gets neither data
                    // nor a toast.
                    response.data?.let { callback(it) }
                } else {
                    ToastUtils.toast(response.error_message)
                }
            }
        }
    }

    fun fetchInviteUrl(callback: (String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                apiService.getInviteUrl()
            }.onSuccess { response ->
                if (response.error_code == 0) {
                    response.data?.let { callback(it) }
                } else {
                    ToastUtils.toast(response.error_message)
                }
            }
        }
    }

    fun withdrawDividend(amount: Int, callback: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                // The map is serialized by Gson into a JSON body; amount is sent unchanged and
                // withdraw_type is always 1.
                val params = HashMap<String, Any>()
                params["amount"] = amount
                params["withdraw_type"] = 1
                params["imei"] = DeviceInfo2.getImei2()
                params["oaid"] = MagicOAID.get(BaseApplication.app)
                val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(params))
                LogUtils.debug("ImeiTag", "imei=" + DeviceInfo2.getImei2())
                apiService.addPartnerWithdraw(requestBody)
            }.onSuccess { response ->
                if (response.error_code == 0) {
                    StatsReporter.report("hhr", "txcg")
                    callback()
                } else {
                    // The same event is sent for a non-zero code and for a thrown exception, so
                    // both kinds of failure are counted together.
                    StatsReporter.report("hhr", "txsb")
                    ToastUtils.toast(response.error_message)
                }
            }.onFailure {
                StatsReporter.report("hhr", "txsb")
            }
        }
    }

    fun fetchBonusPrediction(callback: (BonusPredictionEntity) -> Unit) {
        viewModelScope.launch {
            runCatching {
                apiService.getBonusPredictionList()
            }.onSuccess { response ->
                if (response.error_code == 0) {
                    // Unlike the other fetches, a non-zero code here shows no toast.
                    response.data?.let { callback(it) }
                }
            }
        }
    }
}
