/*
 * Observer that, on any Boolean change including null, refreshes the red packet data through
 * RedpacketLiveData.
 */
package com.ys.module.mine.component

import androidx.lifecycle.Observer
import livedata.RedpacketLiveData

object NewWithDrawFragmentInitUserClosure : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        RedpacketLiveData.refreshRedpacket()
    }
}
