/*
 * Configures a WeChat login request to common/login/wx by being applied to a request wrapper. The
 * request carries the open id, the access token, a share code read through ClipboardUtils and
 * Constants.UDI. It then registers the success and failure handlers.
 */
package com.ys.module.mine.repository

import app.MyApplication
import com.zm.common.repository.http.okhttp.KueOkHttp
import com.zm.common.util.ClipboardUtils
import configs.Constants

class UserInfoRepositorySendToServerClosure(
    val repository: UserInfoRepository,
    val openId: String,
    val accessToken: String
) : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(wrapper: KueOkHttp.RequestWrapper) {
        wrapper.baseURL = "https://backend.example/"
        wrapper.url = "common/login/wx"
        // initAppLog() must return non-null, because !! throws a NullPointerException before data
        // and the handlers are set.
        wrapper.data = mapOf(
            "open_id" to openId,
            "access_token" to accessToken,
            "inviter_code" to ClipboardUtils.getShareCode(MyApplication.initAppLog()!!),
            "udi" to Constants.UDI
        )
        // The success handler gets this closure, giving it the public repository and credentials.
        wrapper.then(UserInfoRepositorySendToServerClosure1x1(this))
        wrapper.`catch`(UserInfoRepositorySendToServerClosure1x2)
    }
}
