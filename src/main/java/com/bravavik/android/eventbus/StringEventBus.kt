/*
 * Wraps one String channel on LiveEventBus, keyed by this object's simple class name. post2 and
 * observe2 share it, and observers follow the owner's lifecycle.
 */
package com.bravavik.android.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

object StringEventBus {
    fun post2(value: String){
        LiveEventBus.get(javaClass.simpleName, String::class.java).post(value)
    }
    fun observe2(owner: LifecycleOwner, observer: Observer<String>) {
        LiveEventBus.get(javaClass.simpleName, String::class.java).observe(owner,observer)
    }
}
