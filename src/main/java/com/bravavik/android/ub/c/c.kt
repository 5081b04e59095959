package com.bravavik.android.ub.c

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bravavik.android.eventbus.IntEventBus

/**
 * IntEventBus.observe4 under its short build name.
 */
object c {
    @JvmStatic
    fun a(owner: LifecycleOwner, observer: Observer<Int>) = IntEventBus.observe4(owner, observer)
}
