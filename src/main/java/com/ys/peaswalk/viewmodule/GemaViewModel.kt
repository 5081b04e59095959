/*
 * Requests a red-coin reward and cash information over HTTP and publishes each result through its
 * own MutableLiveData. receiveV2 treats a missing or non-zero error code, or any exception, as
 * failure and posts null. refreshCashMoneyInfo posts the parsed body without checking the code.
 * The setters replace the holders, so observers on the old holder get no later posts.
 */
package com.ys.peaswalk.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.agile.frame.network.NetworkApi
import com.bravavik.android.api.ApiService
import com.ys.peaswalk.data.CashInfo
import com.zm.common.Kue
import com.zm.common.util.ToastUtils
import configs.get
import configs.getErrorCode
import configs.getErrorMessage
import configs.getHttp
import data.UserGetRedCoinEntity

class GemaViewModel: ViewModel() {
    private val apiService: ApiService by lazy {
        NetworkApi.Companion.getInstance().getApi(
            ApiService::class.java,
            "https://api.example/"
        )
    }
    private var redCoinLiveData = MutableLiveData<UserGetRedCoinEntity?>()
    private var cashInfoLiveData = MutableLiveData<CashInfo?>()

    fun getCashInfoLiveData(): MutableLiveData<CashInfo?> {
        return cashInfoLiveData
    }


    fun getRedCoinLiveData(): MutableLiveData<UserGetRedCoinEntity?> {
        return redCoinLiveData
    }

    fun receiveV2() {
        Kue.kue.getHttp().post {
            setUrl("common/redCoin/userGetRedCoin")
            setData(mapOf("redbagtype" to "redbag010"))
            then {  response ->
                try {
                    val errorCode = response.getErrorCode()
                    // A null code counts as failure just like any non-zero value.
                    if (errorCode == null || errorCode != 0) {
                        ToastUtils.toast(response.getErrorMessage())
                        // postValue can be called from any thread, and observers receive the value
                        // on the main thread.
                        redCoinLiveData.postValue(null)
                        // This returns only from the callback lambda and skips parsing the body.
                        return@then
                    }
                    val userGetRedCoinEntity = response.get<UserGetRedCoinEntity>()
                    redCoinLiveData.postValue(userGetRedCoinEntity)
                }catch (e: Exception){
                    redCoinLiveData.postValue(null)
                }
            }
        }
    }

    fun refreshCashMoneyInfo(){
        Kue.kue.getHttp().post {
            setUrl("video/ci/getRedCi")
            then {
                // Whatever get returns for CashInfo is posted as is.
                cashInfoLiveData.postValue(it.get<CashInfo>())
            }
        }
    }

    fun setCashInfoLiveData(cashInfoLiveData: MutableLiveData<CashInfo?>) {
        this.cashInfoLiveData = cashInfoLiveData
    }

    fun setRedCoinLiveData(redCoinLiveData: MutableLiveData<UserGetRedCoinEntity?>) {
        this.redCoinLiveData = redCoinLiveData
    }

}
