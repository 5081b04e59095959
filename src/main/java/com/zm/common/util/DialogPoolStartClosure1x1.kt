/*
 * Wraps a DialogPool's current worker thread field; get throws if start never ran.
 */
package com.zm.common.util

class DialogPoolStartClosure1x1(private val pool: DialogPool) {
    fun get(): Thread? = pool.currentThread
    fun set(value: Thread) {
        pool.currentThread = value
    }
}
