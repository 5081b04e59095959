package com.bravavik.android.invite

import android.os.Handler
import android.os.Looper

/**
 * Runs one task on the main looper after a delay; the task asks for its next run itself
 * (scheduleNext), so ticking continues only while the task keeps rescheduling.
 */
class TaskScheduler private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Task? = null
    private val runner = Runnable { task?.run() }

    fun start(intervalMs: Int, task: Task) {
        this.task = task
        scheduleNext(intervalMs)
    }

    fun scheduleNext(intervalMs: Int) {
        handler.removeCallbacks(runner)
        handler.postDelayed(runner, intervalMs.toLong())
    }

    companion object {
        private val instance = TaskScheduler()

        @JvmStatic
        fun getInstance() = instance
    }
}
