/*
 * Delivers the results of game coin and share QR code requests to observers. Each request method
 * launches a coroutine in GlobalScope, waits for the matching GameRepository call, and posts the
 * returned entity, which may be null, to its own LiveData field. The five fields are independent,
 * so a screen observes only the field tied to the request it made.
 */
package com.zm.module.task.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zm.module.task.data.GameCoinEntity
import com.zm.module.task.data.ShareQrcodeEntity
import com.zm.module.task.repository.GameRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GameViewModel : ViewModel(){
    val winCoin = MutableLiveData<GameCoinEntity?>()
    val winDoubleCoin = MutableLiveData<GameCoinEntity?>()
    val jumpCoin = MutableLiveData<GameCoinEntity?>()
    val jumpDoubleCoin = MutableLiveData<GameCoinEntity?>()
    val shareQrcode = MutableLiveData<ShareQrcodeEntity?>()

    fun requestShareQrcode() {
        // postValue is used rather than setValue because a GlobalScope coroutine runs on a
        // background dispatcher, not on the main thread.
        GlobalScope.launch {
            val it = GameRepository.getShareQrcode()
            shareQrcode.postValue(it)
        }
    }

    fun requestJumpCoin(coin: Int) {
        GlobalScope.launch {
            val gameCoinEntity= GameRepository.jumpCoin(coin)
            jumpCoin.postValue(gameCoinEntity)
        }
    }

    fun requestJumpDoubleCoin(coin: Int) {
        GlobalScope.launch {
            val gameCoinEntity= GameRepository.jumpDoubleCoin(coin)
            jumpDoubleCoin.postValue(gameCoinEntity)
        }
    }

    fun requestWinCoin(coin: Int) {
        GlobalScope.launch {
            val gameCoinEntity= GameRepository.winCoin(coin)
            winCoin.postValue(gameCoinEntity)
        }
    }

    fun requestWinDoubleCoin(coin: Int) {
        GlobalScope.launch {
            val gameCoinEntity= GameRepository.winDoubleCoin(coin)
            winDoubleCoin.postValue(gameCoinEntity)
        }
    }

}
