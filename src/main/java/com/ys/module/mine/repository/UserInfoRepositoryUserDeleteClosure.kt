/*
 * Configures a request to common/user/delete. On success it marks the returned user entity as
 * deleted, saves it, makes it the only row in the local user table and pushes updates to the live
 * data and the event bus. It then checks the stored invitationCode and the refreshRWXI flag. With
 * no code, the flag is just cleared. With a code and the flag set, the flag is cleared and the
 * invitation reward is posted on GlobalScope. When errorCode is 0, this refreshes the red-packet
 * data and sets refreshFlags.
 */
package com.ys.module.mine.repository

import androidx.core.content.edit
import com.bravavik.android.eventbus.BooleanEventBus
import com.bravavik.android.xe.Logger
import com.ys.module.mine.service.MineService
import com.zm.common.Kue
import com.zm.common.repository.http.okhttp.HttpResponse
import com.zm.common.repository.http.okhttp.KueOkHttp
import configs.get
import configs.getSp
import data.UserInfoEntity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData
import livedata.UserLiveData
import org.json.JSONObject

class UserInfoRepositoryUserDeleteClosure(
    private val repository: UserInfoRepository
) : (KueOkHttp.RequestWrapper) -> Unit {
    @OptIn(DelicateCoroutinesApi::class)
    override fun invoke(wrapper: KueOkHttp.RequestWrapper) {
        wrapper.baseURL = "https://backend.example/"
        wrapper.url = "common/user/delete"
        wrapper.then { response: HttpResponse ->
            val entity = response.get(UserInfoEntity::class.java)
                .apply {
                    member = 0
                    online = 1
                    isDelete = true
                }
            MineService.userInfoStore.save(entity)
            //保存至数据库
            repository.database.userInfoDao().deleteAll()
            repository.database.userInfoDao().insert(entity)
            BooleanEventBus.post3(false)
            //更新LiveData
            repository.liveData.post(entity)
            //更新LiveData
            UserLiveData.liveData.postValue(0)

            // The flag is read before either branch clears it, so it keeps the value stored before
            // this response.
            val flag = Kue.kue.getSp().getBoolean("refreshRWXI",false)

            val handler = Kue.kue.getSp().getString("invitationCode","")
            if (handler == null || handler.isEmpty()){
                Kue.kue.getSp().edit {
                    putBoolean("refreshRWXI",false)
                }
            }else{
                // JSONObject throws JSONException when the stored code is not valid JSON, which
                // ends this handler before the reward post.
                val jsonObject = JSONObject(handler)
                // 有邀请码且需要刷新时，提交邀请奖励
                if (flag){
                    Kue.kue.getSp().edit{
                        putBoolean("refreshRWXI",false)
                    }
                    // The flag is cleared before the coroutine starts, so a later response reads
                    // false and does not post the reward again.
                    GlobalScope.launch {
                        val result = repository.postRewardWXInvitation(jsonObject)
                        result?.let {result->
                            if (result.errorCode != null && result.errorCode == 0){
                                //刷新红包数据
                                RedpacketLiveData.refreshRedpacket()
                                Kue.kue.getSp().edit{
                                    putBoolean("refreshFlags",true)
                                }
                            }
                            Logger.tag("OpenInstall").d("获取返回参数:"+result.errorCode+" & "+result.errorMessage)
                        }
                    }
                }
            }
        }
    }
}
