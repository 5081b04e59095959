/*
 * Fetches the current user and posts the parsed entity to the supplied LiveData. On a request
 * error it posts null instead, so observers receive either a user or null.
 */
package com.ys.module.mine.repository

import androidx.lifecycle.MutableLiveData
import com.zm.common.repository.http.okhttp.KueOkHttp
import configs.get
import data.UserInfoEntity

internal class UserInfoRepositoryGetUserInfoClosure(
    private val liveData: MutableLiveData<UserInfoEntity?>
) : (KueOkHttp.RequestWrapper) -> Unit {
    override operator fun invoke(request: KueOkHttp.RequestWrapper) {
        request.baseURL = "https://backend.example/"
        request.url = "common/user"
        request.then {
            val userInfo = it.get(UserInfoEntity::class.java)
            liveData.postValue(userInfo)
        }
        request.`catch` {
            liveData.postValue(null)
        }
    }
}
