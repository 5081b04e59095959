/*
 * Configures the request that sends a verification code to the given phone number. It is not
 * marked synchronous and attaches no response handlers.
 */
package com.ys.module.mine.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

internal class UserInfoRepositorySendCodeClosure(
    private val phoneNumber: String
) : (KueOkHttp.RequestWrapper) -> Unit {
    override operator fun invoke(request: KueOkHttp.RequestWrapper) {
        request.baseURL = "https://backend.example/"
        request.url = "common/send_code_check"
        request.setData(mapOf("phone" to phoneNumber))
    }
}
