/*
 * Suspending closure whose invocation collects the worker's polling flow until that flow ends or
 * the coroutine is cancelled.
 */
package com.zm.module.walk.kingdialog

import com.zm.common.BaseFragment

import kotlinx.coroutines.CoroutineScope

// 取得轮询任务流，交给 PickCollector 收集
class KingDialogWorkerImplLoadNewTaskClosure(
    val worker: KingDialogWorkerImpl,
    val fragment: BaseFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The collector receives this closure itself, with its public worker and fragment.
        worker.pollingFlow().collect(
            PickCollector(this)
        )
    }
}
