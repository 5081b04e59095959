package com.bravavik.android.invite

/**
 * A step TaskScheduler runs.
 */
interface Task {
    fun run()
}
