/*
 * Observer that refreshes the red packet data on every change, ignoring the value.
 */
package com.ys.peaswalk.component

import androidx.lifecycle.Observer

import livedata.RedpacketLiveData

object TtVideoFragmentInitViewClosure5:Observer<Any?>{

    override fun onChanged(t: Any?) {
        RedpacketLiveData.refreshRedpacket()
    }
}
