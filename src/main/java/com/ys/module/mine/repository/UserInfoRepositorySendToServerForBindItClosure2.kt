/*
 * Configures the same synchronous bind request to common/bind/wx as the other bind closure, except
 * that its body also carries Constants.UDI. It registers no response handlers.
 */
package com.ys.module.mine.repository

import com.zm.common.repository.http.okhttp.KueOkHttp
import configs.Constants

class UserInfoRepositorySendToServerForBindItClosure2(
    private val openId: String,
    private val accessToken: String,
    private val type:String
) : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(wrapper: KueOkHttp.RequestWrapper) {
        wrapper.baseURL = "https://backend.example/"
        wrapper.url = "common/bind/wx"
        wrapper.synch = true
        // type is sent as an integer, so a type such as "abc" throws before the map is built.
        wrapper.data = mapOf(
            "udi" to Constants.UDI,
            "open_id" to openId,
            "access_token" to accessToken,
            "type" to type.toInt()
        )
    }
}
