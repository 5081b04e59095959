/*
 * Runs tasks on one lazily created single-thread scheduled executor. There are delayed, immediate
 * and repeating variants, all sharing that thread, so tasks run one at a time and a long task
 * delays every other task.
 */
package com.zm.common.util

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

/**
 * 默认启动一个线程用来处理耗时操作
 */
object ZMThreadUtils {

    private val scheduleExecutors: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    /**
     * 子线程中执行延迟任务
     */
    @JvmStatic
    fun runDelayInSubThread(
        delayMill: Long,
        task: (() -> Unit)
    ) {
        scheduleExecutors.schedule(object : Runnable {
            override fun run() {
                task()
            }
        }, delayMill, TimeUnit.MILLISECONDS)
    }

    /**
     * 子线程中执行循环任务
     */
    @JvmStatic
    fun runLoopInSubThread(
        delayMill: Long,
        task: (() -> Unit)
    ) {
        // Each run schedules the next one only after the task returns, so the delay counts from
        // the end of the previous run.
        scheduleExecutors.schedule(object : Runnable {

            override fun run() {
                task()
                // If task throws, this call is never reached and the loop stops; the loop has no
                // cancel handle.
                runLoopInSubThread(delayMill,task)
            }
        }, delayMill, TimeUnit.MILLISECONDS)
    }

    /**
     * 直接在子线程中执行任务
     */
    @JvmStatic
    fun runNowInSubThread(
        task: (() -> Unit)
    ) {
        scheduleExecutors.schedule(object : Runnable {

            override fun run() {
                task()
            }
        }, 0, TimeUnit.SECONDS)
    }
}
