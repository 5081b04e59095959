/*
 * On a request error, toasts a server failure and posts 2 to LoginLiveData, the same failure
 * signal the response handler uses.
 */
package com.ys.module.mine.repository

import com.zm.common.util.ToastUtils
import livedata.LoginLiveData

internal object UserInfoRepositorySendToServerClosure1x2 : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        ToastUtils.toast("登录失败，服务器异常")
        LoginLiveData.postValue(2)
    }
}
