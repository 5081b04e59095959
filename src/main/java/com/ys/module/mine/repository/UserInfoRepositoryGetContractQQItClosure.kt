/*
 * Configures a synchronous request for the contact QQ and leaves the base URL and request data
 * unset.
 */
package com.ys.module.mine.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

internal object UserInfoRepositoryGetContractQQItClosure : (KueOkHttp.RequestWrapper) -> Unit {
    override operator fun invoke(request: KueOkHttp.RequestWrapper) {
        request.url = "common/getContactQQ"
        request.isSynch = true
    }
}
