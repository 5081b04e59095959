package com.bravavik.android.eventbus

/**
 * IntEventBus.post4 under its short build name.
 */
object c {
    fun b(value: Int) = IntEventBus.post4(value)
}
