/*
 * Uploads one picture file as multipart form data. On success, it posts the server-returned URL
 * with the caller's local path to the repository's liveData as a type 1 entity. invoke only sets
 * up the request wrapper; the then and catch_ callbacks run later, when the request completes.
 */
package com.ys.module.mine.repository

import com.ys.module.mine.model.FeedBackEditEntity
import com.zm.common.repository.http.okhttp.KueOkHttp
import java.io.File
import org.json.JSONObject

class FeedBackEditRepositoryUploadPicClosure(
    private val repository: FeedBackEditRepository,
    private val file: File,
    private val path: String
) :
        (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(call: KueOkHttp.RequestWrapper) {
        call.setUrl("/upload")
        call.setHeaders(mutableMapOf("Content-Type" to "multipart/form-data"))
        call.setData(mapOf("file" to file))
        call.then {
            try {
                val string = it.data
                // The response body must be JSON with a string data field; otherwise this throws,
                // the catch only logs it, and nothing is posted.
                val jsonObject = JSONObject(string)
                val url = jsonObject.getString("data")
                val sendFeedBackResultListModel =
                    FeedBackEditEntity(url = url, path = path, type = 1)
                repository.liveData.postValue(sendFeedBackResultListModel)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Upload failures are ignored
        call.catch_ { }
    }
}
