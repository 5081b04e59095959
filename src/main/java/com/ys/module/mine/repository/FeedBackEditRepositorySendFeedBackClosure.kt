/*
 * Configures a KueOkHttp request that posts feedback text, contact way and image URL to the
 * feedback-add endpoint. On success, it pushes a marker entity to the repository's liveData.
 */
package com.ys.module.mine.repository

import com.ys.module.mine.model.FeedBackEditEntity
import com.zm.common.repository.http.okhttp.KueOkHttp

class FeedBackEditRepositorySendFeedBackClosure(
    private val repository: FeedBackEditRepository,
    private val content: String,
    private val way: String,
    private val imgUrl: String,
) : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(call: KueOkHttp.RequestWrapper) {
        call.setUrl("/user/feedback/add")
        call.setData(mapOf(
            "content" to content,
            "contact_way" to way,
            "url" to imgUrl
        ))
        call.then {
            val sendFeedBackResultListModel =
                FeedBackEditEntity("", "", type = 2)
            repository.liveData.postValue(sendFeedBackResultListModel)
        }
    }
}
