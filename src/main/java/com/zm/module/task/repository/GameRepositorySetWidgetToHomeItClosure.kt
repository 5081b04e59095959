/*
 * Configures a synchronous finishTask request that always sends the fixed taskId 2034 and takes no
 * input.
 */
package com.zm.module.task.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

object GameRepositorySetWidgetToHomeItClosure : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(receiver: KueOkHttp.RequestWrapper) {
        receiver.url = "ciCommon/task/bddTask/finishTask"
        receiver.data = mapOf("taskId" to 2034)
        receiver.synch = true
    }
}
