package com.zm.module.task.repository

import com.zm.common.Kue
import com.zm.module.task.data.GameCoinEntity
import com.zm.module.task.data.ShareQrcodeEntity
import configs.errorCode
import configs.get
import configs.getHttp

/**
 * Mini-game rewards and the share QR code; each call is a synchronous request made from a
 * coroutine, configured by its GameRepository*ItClosure.
 */
object GameRepository {

    private fun <T> request(block: (com.zm.common.repository.http.okhttp.KueOkHttp.RequestWrapper) -> Unit, clazz: Class<T>): T? {
        val response = Kue.kue.getHttp().post(block) ?: return null
        if (response.errorCode != 0) return null
        return response.get(clazz)
    }

    fun getShareQrcode(): ShareQrcodeEntity? =
        request(GameRepositoryGetShareQrcodeItClosure, ShareQrcodeEntity::class.java)

    fun jumpCoin(level: Int): GameCoinEntity? =
        request(GameRepositoryJumpCoinItClosure(level), GameCoinEntity::class.java)

    fun jumpDoubleCoin(level: Int): GameCoinEntity? =
        request(GameRepositoryJumpDoubleCoinItClosure(level), GameCoinEntity::class.java)

    fun winCoin(level: Int): GameCoinEntity? =
        request(GameRepositoryWinCoinItClosure(level), GameCoinEntity::class.java)

    fun winDoubleCoin(level: Int): GameCoinEntity? =
        request(GameRepositoryWinDoubleCoinItClosure(level), GameCoinEntity::class.java)

    /** The raw reply body, handed to the page as it is. */
    fun fankuaiWin(level: Int): String? = Kue.kue.getHttp().post(GameRepositoryFankuaiWinItClosure(level))?.data

    fun fankuaiAdView(level: Int): String? = Kue.kue.getHttp().post(GameRepositoryFankuaiAdViewItClosure(level))?.data
}
