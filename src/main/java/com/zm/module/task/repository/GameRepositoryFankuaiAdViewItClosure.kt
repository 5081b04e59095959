package com.zm.module.task.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

/** Configures the fankuai d_view request for the given level. */
class GameRepositoryFankuaiAdViewItClosure(private val level: Int) : (KueOkHttp.RequestWrapper) -> Unit {
    /**
     * Sends the level as the only body field, e.g. level 3 gives {"level": 3}.
     */
    override fun invoke(receiver: KueOkHttp.RequestWrapper) {
        receiver.url = "ciCommon/fankuai/d_view"
        receiver.data = mapOf("level" to level)
        // synch is set to true here, as in every request config in this package.
        receiver.synch = true
    }
}
