package com.bravavik.android.x1

import com.bravavik.android.storage.StrategyDao
import com.bravavik.android.strategy.StrategyCondition

/**
 * Strategy store calls under their short build names: c() reads the current strategy state,
 * i(cents, yuan) records a withdrawal, g() banks the current revenue into up_middle (and resets
 * it) when the withdrawal choice is dismissed.
 */
object c {
    class Info(val condition: StrategyCondition) {
        fun i(): Int = condition.getLevel()
    }

    @JvmStatic
    fun c(): Info = Info(StrategyDao.queryCondition())

    @JvmStatic
    fun i(amountCents: Int, amount: Double) {
        StrategyDao.insertWithdrawal(amountCents)
        val condition = StrategyDao.queryCondition()
        condition.setWithdrawalTimes(condition.getWithdrawalTimes() + 1)
        condition.setWithdrawAmount(condition.getWithdrawAmount() + amount)
        condition.setMoneyWithdraw(condition.getMoneyWithdraw() + amount)
        StrategyDao.updateWithdrawal(condition)
    }

    @JvmStatic
    fun g() {
        val condition = StrategyDao.queryCondition()
        StrategyDao.updateUpMiddle(condition.getId(), condition.getUp())
    }
}
