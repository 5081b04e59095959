package com.zm.module.walk.kingdialog

import com.bravavik.android.cb.a_2
import com.zm.common.BaseFragment
import com.zm.module.walk.data.KingDialogEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Hands the loaded pop-ups one by one to the dispatcher (through PickCollector); while the host is
 * paused nothing is handed out, a new load replaces the previous round, cancel ends it.
 */
class KingDialogWorkerImpl : a_2 {
    private val pending = ArrayDeque<KingDialogEntity>()
    private var job: Job? = null
    @Volatile
    private var paused = false

    override fun a(list: List<KingDialogEntity>, host: BaseFragment) {
        job?.cancel()
        pending.clear()
        pending.addAll(list)
        job = MainScope().launch(block = KingDialogWorkerImplLoadNewTaskClosure(this, host))
    }

    fun pollingFlow(): Flow<KingDialogEntity> = flow {
        while (pending.isNotEmpty()) {
            while (paused) delay(200)
            emit(pending.removeFirst())
        }
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
        paused = false
    }

    override fun cancel() {
        job?.cancel()
        job = null
        pending.clear()
    }
}

/** Each pop-up picked from the polling flow goes to the action dispatcher for the host fragment. */
class PickCollector(private val closure: KingDialogWorkerImplLoadNewTaskClosure) :
    kotlinx.coroutines.flow.FlowCollector<KingDialogEntity> {
    override suspend fun emit(value: KingDialogEntity) {
        YunDialogActionDispatcher.instance.dispatch(closure.fragment, value)
    }
}
