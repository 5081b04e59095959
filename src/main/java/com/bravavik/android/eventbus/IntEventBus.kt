/*
 * Wraps one Int channel on LiveEventBus, keyed by this object's simple class name. post4 and
 * observe4 always meet on it, and it is separate from the Boolean and String channels.
 */
package com.bravavik.android.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

object IntEventBus {
    /**
     * Named values for callers of post4. The channel itself accepts any Int.
     */
    const val ONE = 1
    const val TWO = 2

    fun post4(value: Int){
        LiveEventBus.get(javaClass.simpleName, Int::class.java).post(value)
    }
    fun observe4(owner: LifecycleOwner, observer: Observer<Int>) {
        LiveEventBus.get(javaClass.simpleName, Int::class.java).observe(owner,observer)
    }
}
