package com.ys.module.mine.service

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseApplication
import configs.Constants
import configs.TokenHelper
import data.UserInfoEntity
import helpers.WxPayHelper
import service.IMineService

/**
 * The mine module's service ("/mine/service"): creates the tourist account, starts WeChat login
 * and bind, and keeps the signed-in user's token and ids where the rest of the app reads them.
 */
class MineService : IMineService {

    override fun init(context: Context?) {
    }

    override fun initUserTemp(): Boolean = UserInfoViewModel.repository.initUserTemp()

    /** A signed-in user's answer binds instead (type "1": the entry activity reads no type from a state without "_"). */
    override fun wechatLogin() {
        sendAuth("wechatLogin")
    }

    /** The entry activity binds with the type after the underscore of the state. */
    override fun wechatBind(type: String) {
        sendAuth("wechatBind_$type")
    }

    private fun sendAuth(state: String) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        WxPayHelper.wxapi.sendReq(req)
    }

    fun updateUser(entity: UserInfoEntity) {
        if (entity.token.isNotEmpty()) TokenHelper.saveToken(BaseApplication.app, entity.token)
        Constants.UID = entity.id
        Constants.BIND_PHONE = entity.bingPhone ?: ""
        Constants.BIND_WX = entity.bingWx ?: ""
        Constants.IS_TOURIST = entity.member != 1
    }

    fun save(entity: UserInfoEntity) = updateUser(entity)

    companion object {
        val instance = MineService()
        val userInfoStore get() = instance

        fun updateUserInfo(entity: UserInfoEntity) = instance.updateUser(entity)
    }
}
