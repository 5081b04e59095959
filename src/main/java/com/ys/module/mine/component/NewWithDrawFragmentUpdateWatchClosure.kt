/*
 * Suspend function object that loads saved drama records through SaveVideoUtilsTemp and passes the
 * number of fully watched ones to result.
 */
package com.ys.module.mine.component

import com.ys.module.mine.helper.SaveVideoUtilsTemp
import com.ys.module.mine.model.DPDramaModel
import kotlinx.coroutines.CoroutineScope

class NewWithDrawFragmentUpdateWatchClosure(private val result: (Int) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 统计已看完的剧集数量
        var num = 0
        SaveVideoUtilsTemp.loadVideoData { saveList: ArrayList<DPDramaModel> ->
            saveList.forEach {
                // A record counts as finished when current equals total; an empty list gives 0.
                if (it.current == it.total) {
                    num++
                }
            }
            result(num)
        }
    }
}
