/*
 * Performs phone-number login with the SMS code and UDI. Error code 0 leads to either the
 * deleted-account path or the success path, which stores the user and notifies the app. Any other
 * code toasts the server message and publishes an empty entity. Both non-deleted outcomes are
 * posted to the repository's liveData, followed by 0 on UserLiveData and true on BooleanEventBus.
 * A network error only toasts and logs.
 */
package com.ys.module.mine.repository

import android.util.Log
import com.bravavik.android.device.DeviceRepository
import com.bravavik.android.timing.EventTracker
import com.bravavik.android.eventbus.BooleanEventBus
import com.umeng.analytics.MobclickAgent
import com.ys.module.mine.livadata.PhoneLoginFailLiveData
import com.ys.module.mine.service.MineService
import com.zm.common.repository.http.okhttp.KueOkHttp
import com.zm.common.util.ToastUtils
import configs.Constants
import configs.get
import configs.getErrorCode
import configs.getErrorMessage
import data.UserInfoEntity
import livedata.UserLiveData

internal class UserInfoRepositoryPhoneLoginClosure(
    private val repository: UserInfoRepository,
    private val phoneNumber: String,
    private val safeCode: String
) : (KueOkHttp.RequestWrapper) -> Unit {
    override operator fun invoke(request: KueOkHttp.RequestWrapper) {
        request.baseURL = "https://backend.example/"
        request.url = "common/login/phone"
        request.setData(mapOf("phone" to phoneNumber, "code" to safeCode, "udi" to Constants.UDI))
        request.then {
            try {
                val userInfo = when (it.getErrorCode()) {
                    0 -> {
                        val info = it.get(UserInfoEntity::class.java)
                        // A deleted account (deleted == 1) posts true to PhoneLoginFailLiveData,
                        // shows the delete dialog and returns from the callback, so nothing is
                        // stored and liveData receives nothing.
                        if (info.deleted == 1) {
                            PhoneLoginFailLiveData.postValue(true)
                            repository.showDeleteDialog()
                            return@then
                        } else {
                            DeviceRepository.reportBasicInfo()
                            info.apply {
                                member = 1
                                online = 1
                            }
                            // Existing user rows are deleted before the insert, so the table holds
                            // this account rather than one from an earlier login.
                            repository.database.userInfoDao().deleteAll()
                            repository.database.userInfoDao().insert(info)
                            MineService.instance.updateUser(info)
                            MobclickAgent.onProfileSignIn(info.id.toString())
                            EventTracker.trackEvent("user_action", listOf("null" , "Login_phone_success" ,"null" ,"null"))
                            ToastUtils.toast("登录成功")
                            info
                        }
                    }
                    else -> {
                        EventTracker.trackEvent("user_action", listOf("null" , "Login_phone_fail" ,"null" ,"null"))
                        ToastUtils.toast("登录失败，${it.getErrorMessage()}")
                        UserInfoEntity()
                    }
                }
                // The code and message are copied onto whichever entity was chosen, so observers
                // can use errorCode to tell the empty failure entity from a real user.
                userInfo.errorCode = it.getErrorCode()
                userInfo.errorMessage = it.getErrorMessage()
                repository.liveData.post(userInfo)
                UserLiveData.postValue(0)
                BooleanEventBus.post3(true)
            } catch (e: Exception) {
                Log.e("----------->", "--------->error = $e")
                e.printStackTrace()
            }
        }
        request.`catch` {
            it.printStackTrace()
            ToastUtils.toast("登录失败，网络错误")
        }
    }
}
