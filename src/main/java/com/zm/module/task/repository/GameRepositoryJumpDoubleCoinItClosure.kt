package com.zm.module.task.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

// configures the jump d_view request for the given level
class GameRepositoryJumpDoubleCoinItClosure(private val level: Int) : (KueOkHttp.RequestWrapper) -> Unit {
    /**
     * Pairs with the jump win request, using the same level body.
     */
    override fun invoke(receiver: KueOkHttp.RequestWrapper) {
        receiver.url = "ciCommon/jump/d_view"
        receiver.data = mapOf("level" to level)
        receiver.synch = true
    }
}
