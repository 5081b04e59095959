/*
 * Sets up a KueOkHttp request that posts the given map to the push client-id upload endpoint. It
 * logs one message under the caller's tag when the request succeeds and another when it fails.
 */
package com.ys.peaswalk.repository

import com.bravavik.android.xe.a_2
import com.zm.common.repository.http.okhttp.KueOkHttp

// Request block for uploading the push client id
class MainRepositoryUploadCIDClosure(
    private val postData: MutableMap<String, Any>,
    private val tag: String,
) : (KueOkHttp.RequestWrapper) -> Unit {

    override fun invoke(requestWrapper: KueOkHttp.RequestWrapper) {
        requestWrapper.url = "common/push/cid_upload"
        requestWrapper.data = postData

        requestWrapper.then {
            a_2.q(tag).d("onReceiveClientId -> cid上报成功")
        }

        requestWrapper.catch {
            a_2.q(tag).e("onReceiveClientId -> clientid = 为空")
        }
    }
}
