package com.zm.module.task.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

// configures the jump win request for the given level
class GameRepositoryJumpCoinItClosure(private val level: Int) : (KueOkHttp.RequestWrapper) -> Unit {
    /**
     * Body carries only the level, e.g. level 5 gives {"level": 5}.
     */
    override fun invoke(receiver: KueOkHttp.RequestWrapper) {
        receiver.url = "ciCommon/jump/win"
        receiver.data = mapOf("level" to level)
        receiver.synch = true
    }
}
