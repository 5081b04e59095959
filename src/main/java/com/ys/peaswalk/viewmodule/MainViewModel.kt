/*
 * Loads main-screen data through an API service and a repository, publishes it through LiveData
 * fields or caller callbacks, and registers the device with the push service that matches the
 * phone's ROM. Most requests run in viewModelScope, wrap the call in runCatching, and publish data
 * only when error_code is 0. On any other outcome they leave the LiveData unchanged, or show a
 * toast or write a log. The asy time, nav tab and push work runs in GlobalScope instead, so it is
 * not cancelled when the ViewModel is cleared. isRedCoinReceived is shared state, set when a
 * red-packet request succeeds or when setRedCoinReceived is called.
 */
package com.ys.peaswalk.viewmodule

import android.content.Context
import android.text.TextUtils
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.coloros.mcssdk.PushManager
import com.google.gson.Gson
import com.huawei.hms.aaid.HmsInstanceId
import com.bravavik.android.api.ApiService
import com.bravavik.android.config.ConfigStore
import com.bravavik.android.device.DeviceInfo2
import com.bravavik.android.push.MiuiPushHelper
import com.bravavik.android.config2.StatsReporter
import com.vivo.push.PushClient
import com.ys.peaswalk.data.NavTabEntity
import com.ys.peaswalk.http.RequestJsonBody
import com.ys.peaswalk.repository.MainRepository
import com.zm.common.BaseApplication
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import configs.getSp
import data.AsyTimeEntity
import data.BoxInfoEntity
import data.CircleInfo
import data.TaskEntity
import data.UserActivityDayEntity
import data.UserGetRedCoinEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import magic.oaid.MagicOAID
import okhttp3.MediaType
import okhttp3.RequestBody
import utils.ROMUtil

class MainViewModel : ViewModel() {

    /**
     * Built once, under a lock, on first use; every request method and the public api getter share
     * this one instance.
     */
    private val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiServiceInitializer() }
    val api: ApiService get() = apiService
    private val navTabs = MutableLiveData<List<NavTabEntity>>()
    private val refreshTrigger = MutableLiveData<Int>()
    private val asyTime = MutableLiveData<AsyTimeEntity>()
    /**
     * Each value set on refreshTrigger makes switchMap swap in a fresh MainRepository.getToken()
     * source. It only runs while tokenStatus has an active observer.
     */
    val tokenStatus: LiveData<Boolean> = Transformations.switchMap(refreshTrigger) {
        MainRepository.getToken()
    }
    private val tasks = MutableLiveData<List<TaskEntity>>()
    var isRedCoinReceived = false
        private set
    /**
     * A single callback instance is kept and handed to the OPPO register call.
     */
    private val pushCallback = OppoPushCallback()
    private val boxInfo = MutableLiveData<BoxInfoEntity>()
    val withdrawResult = MutableLiveData<Int>()

    /**
     * These getters return the mutable backing objects themselves, not read-only views, so callers
     * can post to them as well.
     */
    val navTabsData: MutableLiveData<List<NavTabEntity>> get() = navTabs
    val asyTimeData: MutableLiveData<AsyTimeEntity> get() = asyTime
    val redCoinData = MutableLiveData<UserGetRedCoinEntity>()
    val boxInfoData: MutableLiveData<BoxInfoEntity> get() = boxInfo
    val tasksData: MutableLiveData<List<TaskEntity>> get() = tasks

    /**
     * 请求红包
     */
    fun requestRedCoinBag(index: Int) {
        viewModelScope.launch {
            val result = runCatching {
                val map = RequestJsonBody().add(
                    "redbagtype", "redbag005"
                ).create()
                apiService.getUserRedCoin(map)
            }
            result.onSuccess {
                // Only error_code 0 counts as success. A nonzero code and a thrown exception both
                // report the same failure event and leave isRedCoinReceived and redCoinData
                // untouched.
                if (it.error_code == 0) {
                    StatsReporter.onEvent("bxsucc")
                    isRedCoinReceived = true
                    redCoinData.postValue(it.data)
                } else {
                    StatsReporter.onEvent("bxfail")

                }
            }
            result.exceptionOrNull()?.let {
                StatsReporter.onEvent("bxfail")

            }
        }
    }


    /**
     * The block is passed straight on to performUserGetRedCoin, which runs inside viewModelScope.
     */
    fun requestRedCoin(block: (UserGetRedCoinEntity?) -> Unit) {
        viewModelScope.launch {
            performUserGetRedCoin(block)
        }
    }

    fun fetchAsyTime() {
        GlobalScope.launch {
            val asyTime = MainRepository.getAsyTime()
            // postValue is used because this coroutine runs on a GlobalScope worker, not the main
            // thread.
            this@MainViewModel.asyTime.postValue(asyTime)
        }
    }

    fun fetchBoxInfo() {
        viewModelScope.launch {
            val resultCatching = runCatching {
                apiService.getBoxInfo()
            }
            resultCatching.onSuccess {
                // A nonzero error_code posts nothing, so observers keep the last box info.
                if (it.error_code == 0) {
                    boxInfo.postValue(it.data)
                }
            }
            resultCatching.exceptionOrNull()?.let {
            }
        }
    }

    /**
     * 领取奖励
     */
    fun fetchCircleReward(block: (CircleInfo) -> Unit) {
        viewModelScope.launch {
            val resultCatching = runCatching {
                apiService.getCircleReward()
            }
            resultCatching.onSuccess {
                // The callback runs only on success; a nonzero code shows the server's message in
                // a toast and logs it.
                if (it.error_code == 0) {
                    block.invoke(it.data)
                } else {
                    ToastUtils.toast(it.error_message)
                    LogUtils.debug("DragRedPacketManage", "错误信息" + it.error_message)
                }
            }
            resultCatching.exceptionOrNull()?.let {
                LogUtils.debug("DragRedPacketManage", "onFailure错误信息" + it.message)
            }
        }

    }

    fun initLevel() {
        MainRepository.initLevel()
    }

    /**
     * 提供导航标签
     */
    fun fetchNavTabs() {
        GlobalScope.launch {
                val navTabs = MainRepository.getNavTabs()
                LogUtils.debug("RgTag", "getNavTabs===")
                // A null result posts nothing, so the previously published tabs stay in place.
                if (navTabs != null) {
                    this@MainViewModel.navTabs.postValue(navTabs)
                    val toJson = Gson().toJson(navTabs)
                    LogUtils.debug("RgTag==", toJson)
                }
        }
    }
    //提供任务列表
    fun fetchTasks() {
        viewModelScope.launch {
            val task = runCatching {
                apiService.getTasks()
            }
            task.onSuccess {
                // Only error_code 0 updates the task list; any other result leaves it unchanged.
                if (it.error_code == 0) {
                    tasks.postValue(it.data)
                }
            }
            task.exceptionOrNull()?.let {
            }
        }
    }

    fun triggerRefresh() {
        // setValue must be called on the main thread. Setting the same value 1 again still
        // re-triggers the switchMap, because every set is dispatched.
        refreshTrigger.value = 1
    }

    /**
     * 初始化推送
     */
    fun initPush() {
        GlobalScope.launch {
            registerPush()
        }
    }

    fun receiveTaskRewards(isAll: Boolean, taskid: Int, block: (CircleInfo?) -> Unit) {
        viewModelScope.launch {
            performReceiveTaskRewards(isAll, taskid, block)
        }
    }

    private fun registerPush() {
        // push_open defaults to true, so registration happens unless the flag was stored as false.
        // The ROM checks run in order, and only the first match registers.
        if (getSp(Kue.kue).getBoolean("push_open", true)) {
            if (ROMUtil.isOppo()) {
                if (PushManager.isSupportPush(BaseApplication.app)) {
                    PushManager.getInstance().register(BaseApplication.app, "", "", pushCallback)
                }
            } else if (ROMUtil.isVivo()) {
                // Same client instance each time; it is initialized again after the manifest
                // check, and push is only turned on when the device reports support.
                PushClient.getInstance(BaseApplication.app).initialize()
                val pushClient = PushClient.getInstance(BaseApplication.app)
                try {
                    if (pushClient.isSupport) {
                        pushClient.checkManifest()
                        pushClient.initialize()
                        pushClient.turnOnPush(VivoPushStateListener(pushClient))
                    }
                } catch (e: Exception) {
                    LogUtils.tag("VIVOPush").e(e)
                }
            } else if (ROMUtil.isEmui()) {
                try {
                    val huaweiAppId = ConfigStore.fromContext(BaseApplication.app).getString("client/app_id")
                    // The HMS token call is made here on a GlobalScope background coroutine; any
                    // exception is caught and logged.
                    val token = HmsInstanceId.getInstance(BaseApplication.app).getToken(huaweiAppId, "HCM")
                    // An empty or null token is neither stored nor uploaded. A valid token is
                    // saved under HUAWEI_CID before uploadCID is called.
                    if (!TextUtils.isEmpty(token)) {
                        getSp(Kue.kue).edit {
                            putString("HUAWEI_CID", token)
                        }
                        MainRepository.uploadCID()
                        LogUtils.tag("HUAWEIPush").i("get token:$token")
                    }
                } catch (e: Exception) {
                    LogUtils.tag("HUAWEIPush").e("getToken failed, $e")
                }
            } else if (ROMUtil.isMiui()) {
                MiuiPushHelper.register(BaseApplication.app, "", "")
            }
        }
    }


    fun redCoinWithdraw(context: Context, amount: Int) {
        viewModelScope.launch {
            val resultCatching = runCatching {
                // The JSON body is built by hand from a map. withdraw_type is fixed at 1, and the
                // device identifiers are read at request time.
                val map = hashMapOf<String, Any>(
                    "amount" to amount,
                    "withdraw_type" to 1,
                    "imei" to DeviceInfo2.getImei2(),
                    "oaid" to MagicOAID.get(context)
                )
                val responseBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map)
                )
                LogUtils.debug("ImeiTag", "imei=${DeviceInfo2.getImei2()}")
                apiService.redCashWithdraw(responseBody)
            }
            resultCatching.onSuccess {
                if (it.error_code == 0) {
                    // Observers receive the requested amount, not a value from the server; a call
                    // with amount 30 posts 30 once the server returns error_code 0.
                    withdrawResult.postValue(amount)
                } else {
                    ToastUtils.toast(it.error_message)
                }
            }
            resultCatching.exceptionOrNull()?.let {
            }
        }
    }
    //设置红包领取状态
    fun setRedCoinReceived(j: Boolean) {
        // Lets callers reset or set the flag that requestRedCoinBag sets on success.
        isRedCoinReceived=j
    }

    /**
     * 请求活跃天信息
     */
    fun fetchUserActiveDay(callback: (UserActivityDayEntity) -> Unit) {
        viewModelScope.launch {
            val asyTime = runCatching {
                apiService.getUserActiveDay()
            }
            asyTime.onSuccess {
                // The callback is invoked only on error_code 0; on a failure code or an exception,
                // the caller never hears back.
                if (it.error_code == 0) {
                    callback.invoke(it.data)
                }
            }
            asyTime.exceptionOrNull()?.let {

            }

        }

    }
}
