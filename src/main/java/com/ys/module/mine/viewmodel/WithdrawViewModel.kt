/*
 * Fetches the withdraw list, withdraw task config and active-day data from RewardApi in
 * viewModelScope coroutines and publishes each result through its own LiveData. Each loader posts
 * the data only when the response's error_code is 0, and a non-zero code posts nothing. Thrown
 * failures post null, after retries for the list and config loaders.
 */
package com.ys.module.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.agile.frame.network.NetworkApi
import com.bravavik.android.network2.RewardApi
import com.ys.module.mine.model.LoginDayModel
import com.ys.module.mine.model.WithdrawList
import com.ys.module.mine.model.WithdrawTaskConfigDetailModel
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class WithdrawViewModel : ViewModel() {
    /**
     * Built on first access, and the synchronized lazy lets concurrent first calls create only one
     * instance.
     */
    private val apiService: RewardApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.getInstance().getApi(RewardApi::class.java, "https://api.example/")
    }
    /**
     * Counts failed attempts of loadTaskConfig, which stops retrying once this reaches 3.
     */
    var taskConfigRetryCount = 0
    var withdrawListRetryCount = 0
    var taskConfigLiveData: MutableLiveData<List<WithdrawTaskConfigDetailModel>?> = MutableLiveData()
    var withdrawListLiveData: MutableLiveData<List<WithdrawList>?> = MutableLiveData()
    var loginDayLiveData: MutableLiveData<LoginDayModel?> = MutableLiveData()
    fun loadWithdrawList() {
        viewModelScope.launch {
            runCatching {
                apiService.getWithdrawList()
            }.onSuccess {
                if (it.error_code == 0) {
                    withdrawListLiveData.postValue(it.data)
                }
            }.onFailure {
                // Each failure bumps the count and relaunches, so counts 1 and 2 retry and 3 posts
                // null: the first call plus two retries run.
                withdrawListRetryCount++
                if (withdrawListRetryCount < 3) {
                    loadWithdrawList()
                } else {
                    withdrawListLiveData.postValue(null)
                }
            }
        }
    }

    fun loadTaskConfig() {
        viewModelScope.launch {
            runCatching {
                apiService.getWithdrawTaskConfig()
            }.onSuccess {
                if (it.error_code == 0) {
                    taskConfigLiveData.postValue(it.data)
                }
            }.onFailure {
                taskConfigRetryCount++
                if (taskConfigRetryCount < 3) {
                    loadTaskConfig()
                } else {
                    taskConfigLiveData.postValue(null)
                }
            }
        }
    }

    fun loadLoginDay() {
        viewModelScope.launch {
            runCatching {
                apiService.getActiveDays()
            }.onSuccess {
                if (it.error_code == 0) {
                    loginDayLiveData.postValue(it.data)
                }
            }.onFailure {
                // Unlike the other loaders, a single failure posts null at once with no retry.
                loginDayLiveData.postValue(null)
            }
        }
    }
}
