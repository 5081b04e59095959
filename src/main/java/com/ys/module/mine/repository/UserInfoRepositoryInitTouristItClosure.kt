/*
 * Configures the guest-login request against the common backend and marks it synchronous, so the
 * caller reads the response itself.
 */
package com.ys.module.mine.repository

import app.MyApplication
import com.zm.common.repository.http.okhttp.KueOkHttp
import com.zm.common.util.ClipboardUtils
import configs.Constants

/**
 * 游客登录: 以设备 udi 和剪贴板中的分享码作为邀请码发起请求.
 */
internal object UserInfoRepositoryInitTouristItClosure : (KueOkHttp.RequestWrapper) -> Unit {
    override operator fun invoke(request: KueOkHttp.RequestWrapper) {
        request.baseURL = "https://backend.example/"
        request.url = "common/login/temp"
        request.isSynch = true
        // The application instance is asserted non-null, so invoking this before it is set throws
        // a NullPointerException.
        request.setData(
            mapOf(
                "udi" to Constants.UDI,
                "inviter_code" to ClipboardUtils.getShareCode(MyApplication.getApplication()!!)
            )
        )
    }
}
