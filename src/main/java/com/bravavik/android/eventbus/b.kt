package com.bravavik.android.eventbus

/**
 * BooleanEventBus.post3 under its short build name.
 */
object b {
    fun b(value: Boolean) = BooleanEventBus.post3(value)
}
