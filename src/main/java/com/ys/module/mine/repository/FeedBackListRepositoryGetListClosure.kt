/*
 * Requests the feedback list with no request data and posts the parsed FeedBackListEntity to the
 * repository's feedBackList.
 */
package com.ys.module.mine.repository

import com.ys.module.mine.model.FeedBackListEntity
import com.zm.common.repository.http.okhttp.KueOkHttp
import configs.get

class FeedBackListRepositoryGetListClosure(
    private val repository: FeedBackListRepository
) :
    (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(call: KueOkHttp.RequestWrapper) {
        call.setUrl("/user/feedback/list")
        call.then {
            try {
                val sendFeedBackResultListModel =
                    it get FeedBackListEntity::class.java
                repository.feedBackList.postValue(sendFeedBackResultListModel)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
