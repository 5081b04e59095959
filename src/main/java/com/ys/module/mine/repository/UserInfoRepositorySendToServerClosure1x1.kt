/*
 * Handles the response of a login whose openId and access token come from the enclosing closure,
 * branching on the error code. Code 0 parses the user, then does one of three things: shows the
 * delete dialog, hands off to the bind flow, or stores and announces the login. Code 1000 and all
 * other codes report failure. LoginLiveData gets 1 only on a completed login and 2 on each failure
 * path.
 */
package com.ys.module.mine.repository

import com.android.sdk.report.BaseReportSDK
import com.bravavik.android.config.LauncherFacade
import com.bravavik.android.device.DeviceRepository
import com.bravavik.android.eventbus.BooleanEventBus
import com.ys.module.mine.service.MineService
import com.zm.common.repository.http.okhttp.HttpResponse
import com.zm.common.util.ToastUtils
import configs.get
import configs.getErrorCode
import configs.getErrorMessage
import data.UserInfoEntity
import livedata.LoginLiveData
import livedata.RedpacketLiveData
import livedata.UserLiveData

internal class UserInfoRepositorySendToServerClosure1x1(
    private val outer: UserInfoRepositorySendToServerClosure
) : (HttpResponse) -> Unit {
    override operator fun invoke(response: HttpResponse) {
        when (response.getErrorCode()) {
            // Code 1000 also posts false on BooleanEventBus before the toast, which the other
            // failure branches do not do.
            1000 -> {
                UserInfoEntity("", "", "").apply {
                    need_bind_phone = true
                }
                BooleanEventBus.post3(false)
                ToastUtils.toast("登录失败，${response.getErrorMessage()}")
                LoginLiveData.postValue(2)
            }
            0 -> {
                try {
                    val userInfo = response.get(UserInfoEntity::class.java)
                    if (userInfo.deleted == 1) {
                        LoginLiveData.postValue(2)
                        outer.repository.showDeleteDialog()
                        return
                    }
                    DeviceRepository.reportBasicInfo()
                    RedpacketLiveData.refreshRedpacket()
                    // 数据库先清空，再插入数据（如果没有头像，需要跳转绑定手机号）
                    if (userInfo.withdraw_headimgurl.isNullOrEmpty()) {
                        outer.repository.sendToServerForBind(userInfo,outer.openId,outer.accessToken,"2")
                    } else {
                        userInfo.apply {
                            online = 1
                            member = 1
                        }
                        MineService.instance.updateUser(userInfo)
                        // need_bind_phone is cleared before storing, so the persisted row is
                        // marked as not needing a phone bind.
                        userInfo.need_bind_phone = false
                        outer.repository.database.userInfoDao().deleteAll()
                        outer.repository.database.userInfoDao().insert(userInfo)
                        BooleanEventBus.post3(true)
                        outer.repository.liveData.post(userInfo)
                        UserLiveData.postValue(0)
                        LoginLiveData.postValue(1)
                        BaseReportSDK.onOneEvent("wxqx", "dl", listOf())
                        LauncherFacade.setMode(604)
                        ToastUtils.toast("登录成功")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.toast("登录失败，数据解析失败")
                    LoginLiveData.postValue(2)
                }
            }
            else -> {
                ToastUtils.toast("登录失败，${response.getErrorMessage()}")
                LoginLiveData.postValue(2)
            }
        }
    }
}
