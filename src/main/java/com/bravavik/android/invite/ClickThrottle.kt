/*
 * Gates repeated actions: true only when 1000 ms have passed since the previous call, and every
 * call restarts the wait.
 */
package com.bravavik.android.invite

object ClickThrottle {
    private const val INTERVAL_MS = 1000
    private var lastTime = 0L

    /**
     * 判断是否超过间隔时间
     */
    fun isIntervalElapsed(): Boolean {
        val current = System.currentTimeMillis()
        val elapsed = current - lastTime >= INTERVAL_MS
        lastTime = current
        return elapsed
    }
}
