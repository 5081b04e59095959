package com.ys.module.mine.model

/** One message of a feedback thread: type "1" is the user's, anything else the service's. */
class FeedBackMessageEntity(
    val type: String = "",
    val content: String = "",
    val created_at: String = "",
    val img_url: String? = ""
)

/** The user's feedback thread as the server lists it. */
class FeedBackListEntity(val list: ArrayList<FeedBackMessageEntity> = ArrayList())

/** Result of a feedback action: type 1 an uploaded picture (server url, local path), 2 feedback sent. */
data class FeedBackEditEntity(val url: String, val path: String, val type: Int)
