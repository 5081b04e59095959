package com.zm.common.util

/**
 * Named dialog queues: create(name) hands out the one pool of that name, destroy(name) stops it
 * and forgets it, so the next create starts a fresh one.
 */
object DialogPoolManager {
    private val pools = HashMap<String, DialogPool>()

    @Synchronized
    fun create(name: String): DialogPool = pools.getOrPut(name) { DialogPool() }

    @Synchronized
    fun destroy(name: String) {
        pools.remove(name)?.destroy()
    }
}
