package com.zm.module.task.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

// configures the fankuai win request for the given level
class GameRepositoryFankuaiWinItClosure(private val level: Int) : (KueOkHttp.RequestWrapper) -> Unit {
    /**
     * Same body shape as d_view: the level is the only field sent.
     */
    override fun invoke(receiver: KueOkHttp.RequestWrapper) {
        receiver.url = "ciCommon/fankuai/win"
        receiver.data = mapOf("level" to level)
        receiver.synch = true
    }
}
