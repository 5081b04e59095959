package com.zm.module.task.data

/** A mini-game reward as the backend answers it: coins won, the level, the new coin balance and its money value. */
data class GameCoinEntity(
    val coin: Int = 0,
    val level: Int = 0,
    val redCoin: Int = 0,
    val money: Double = 0.0
)
