/*
 * Singleton observer that ignores the emitted coin entity and only refreshes the red packet data.
 */
package com.zm.module.task.component

import androidx.lifecycle.Observer
import com.zm.module.task.data.GameCoinEntity
import livedata.RedpacketLiveData

/**
 * 刷新红包
 */
object WVJBWebViewHelperRegisterHandler47: Observer<GameCoinEntity>{
    override fun onChanged(it: GameCoinEntity?) {
        RedpacketLiveData.refreshRedpacket()
    }
}
