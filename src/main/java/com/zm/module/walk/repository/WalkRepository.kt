/*
 * Posts to the task endpoint with synch set and parses the reply array into TaskEntity items,
 * returning null when no reply comes back.
 */
package com.zm.module.walk.repository

import com.zm.common.Kue
import configs.getArray
import configs.http
import data.TaskEntity

object WalkRepository {
    /**
     * 获取任务列表
     */
    fun getTasks(): List<TaskEntity>? {
        return Kue.kue.http.post{
            url = "video/task/getTasks"
            synch = true
        }.let {
            it?.getArray(TaskEntity::class.java)
        }
    }
}
