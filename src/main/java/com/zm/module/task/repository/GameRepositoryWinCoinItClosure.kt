package com.zm.module.task.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

// configures the plane win request for the given level
class GameRepositoryWinCoinItClosure(private val level: Int) : (KueOkHttp.RequestWrapper) -> Unit {
    /**
     * Body carries only the level, e.g. level 2 gives {"level": 2}.
     */
    override fun invoke(receiver: KueOkHttp.RequestWrapper) {
        receiver.url = "ciCommon/plane/win"
        receiver.data = mapOf("level" to level)
        receiver.synch = true
    }
}
