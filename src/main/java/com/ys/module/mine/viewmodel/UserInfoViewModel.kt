/*
 * Coordinates user accounts: login, phone and WeChat binding, logout, deletion, a contact QQ
 * lookup and refreshable user info. Most calls go straight to one repository shared by every
 * instance. bindPhone and fetchContractQq post their results into LiveData from background
 * coroutines. Fetched user info flows from refreshTrigger through repository.getUserInfo, then is
 * saved via MineService and the local database before userChange is notified.
 */
package com.ys.module.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.jeremyliao.liveeventbus.core.Observable
import com.bravavik.android.userdb.UserDatabaseHolder
import com.ys.module.mine.repository.UserInfoRepository
import com.ys.module.mine.service.MineService
import data.BaseEntity
import data.UserInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.UserLiveData
import viewmodel.BaseCommonViewModel
import kotlin.coroutines.CoroutineContext

class UserInfoViewModel : BaseCommonViewModel(), CoroutineScope {

    private val userInfo = MutableLiveData<UserInfoEntity>()
    fun getUserInfoLiveData(): MutableLiveData<UserInfoEntity> {
        return userInfo
    }

    private var contractQq = MutableLiveData<String>()

    companion object {
        // Lives in the companion, so every instance shares this repository and its bus.
        val repository = UserInfoRepository(BaseCommonViewModel.userInfoBus)
        const val STATUS_0 = 0
        const val STATUS_1 = 1
        const val STATUS_2 = 2

    }
    private val codeLiveData = MutableLiveData<Int>()
    private val bindResult = MutableLiveData<BaseEntity>()

    override val userInfoBusValue: Observable<UserInfoEntity> get() {
        return BaseCommonViewModel.userInfoBus
    }

    fun getBindResult(): MutableLiveData<BaseEntity> {
        return bindResult
    }

    fun initUser() {
        // Runs on the IO dispatcher in this scope, so it is cancelled with the ViewModel.
        launch(Dispatchers.IO) {
            repository.initUser()
        }
    }

    /**
     * Runs on the calling thread and returns the repository's answer directly.
     */
    fun initTempUser(): Boolean {
        return repository.initUserTemp()
    }

    fun sendCode(phoneNumber:String) {
        repository.sendCode(phoneNumber)
    }

    fun phoneLogin(phoneNumber:String,safeCode:String) {
        repository.phoneLogin(phoneNumber, safeCode)
    }


    fun bindPhone(phoneNumber:String,safeCode: String) {
        // GlobalScope is not cancelled by onCleared; postValue is used because this coroutine runs
        // off the main thread.
        GlobalScope.launch{
            val result = repository.bindPhoneNumber(phoneNumber, safeCode)
            bindResult.postValue(result)
        }
    }

    fun bindWechat(code: String,type: String) {
        repository.bindWechat(code = code,type = type)
    }


    fun logOutToTourist() {
        repository.logOutToTourist()
    }

    fun loginByWechat(code: String) {
        repository.loginByWechat(code = code)
    }

    fun deleteUser() {
        repository.userDelete()
    }

    fun fetchContractQq () {
        GlobalScope.launch {
            val result = repository.getContractQQ()
            contractQq.postValue(result)
        }
    }

    fun getContractQq(): LiveData<String> {
        return contractQq
    }

    private val refreshTrigger = MutableLiveData<Int>()
    /**
     * 从源头获取用户信息，-更新数据库-更新livebus-返回livedata
     */
   val userInfoResult: LiveData<UserInfoEntity> = Transformations.map(Transformations.switchMap(refreshTrigger) {
        // Each trigger swaps in a fresh repository source; non-null values start a save and pass
        // through unchanged, so observers get the entity before the save ends.
        repository.getUserInfo()
    }) {
        //先缓存到数据库
        it?.let { entity ->
            launch {
                updateUser(entity)
            }
        }
        it
    }

    /**
     * Example: the stored online user has id 5; a new entity with id 5 is only inserted, while id
     * 7 or no stored user clears the table first.
     */
    suspend fun updateDb(entity: UserInfoEntity) {
        withContext(Dispatchers.IO) {
            //查询出上一个用户的id
            val userInfoDao = UserDatabaseHolder.getInstance().getDatabase().userInfoDao()
            val oldUserInfo = userInfoDao.getOnlineUser()
            //如果是不同的用户，则先清空库数据
            if (oldUserInfo == null || oldUserInfo.id != entity.id) {
                userInfoDao.deleteAll()
            }
            //然后存库
            userInfoDao.insert(entity)
        }
    }

    /**
     * Assigning userChange.value needs the main thread; callers in this scope have it because
     * withContext returns to Dispatchers.Main.
     */
    suspend fun updateUser(entity: UserInfoEntity) {
        MineService.updateUserInfo(entity)
        //替换已经登录过的用户的数据库
        updateDb(entity)
        //通知消息
        UserLiveData.userChange.value = 0
    }



    /**
     * Uses setValue, so call it on the main thread; setting 0 again still re-runs the fetch.
     */
    fun triggerRefresh() {
        refreshTrigger.value = 0
    }

    // one job for the whole scope so that onCleared() cancels the launched coroutines
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
