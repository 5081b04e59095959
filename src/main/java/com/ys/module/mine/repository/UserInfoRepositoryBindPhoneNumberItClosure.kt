/*
 * Configures a synchronous request that binds the given phone number to this device's UDI, sending
 * the verification code with it; no response handler is attached here.
 */
package com.ys.module.mine.repository

import com.zm.common.repository.http.okhttp.KueOkHttp
import configs.Constants

internal class UserInfoRepositoryBindPhoneNumberItClosure(
    private val phoneNumber: String,
    private val code: String
) : (KueOkHttp.RequestWrapper) -> Unit {
    override operator fun invoke(request: KueOkHttp.RequestWrapper) {
        request.baseURL = "https://backend.example/"
        request.url = "common/bind/phone"
        request.isSynch = true
        request.setData(mapOf("udi" to Constants.UDI, "phone" to phoneNumber, "code" to code))
    }
}
