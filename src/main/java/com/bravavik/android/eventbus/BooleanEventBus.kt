/*
 * Wraps one LiveEventBus channel of Boolean values. post3 and observe3 resolve the same key, and
 * observers are bound to the owner's lifecycle.
 */
package com.bravavik.android.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

object BooleanEventBus {
    /**
     * Keyed by this object's simple class name.
     */
    fun post3(value: Boolean){
        LiveEventBus.get(javaClass.simpleName, Boolean::class.java).post(value)
    }
    fun observe3(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get(javaClass.simpleName, Boolean::class.java).observe(owner,observer)
    }
}
