/*
 * Configures a synchronous bind request to common/bind/wx with the open id, the access token and a
 * numeric type. It registers no then or catch handlers.
 */
package com.ys.module.mine.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

class UserInfoRepositorySendToServerForBindItClosure(
    private val openId: String,
    private val accessToken: String,
    private val type:String
) : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(wrapper: KueOkHttp.RequestWrapper) {
        wrapper.baseURL = "https://backend.example/"
        wrapper.url = "common/bind/wx"
        wrapper.synch = true
        // type.toInt() turns "2" into 2 but throws NumberFormatException for non-numeric text,
        // before data is assigned.
        wrapper.data = mapOf(
            "open_id" to openId,
            "access_token" to accessToken,
            "type" to type.toInt()
        )
    }
}
