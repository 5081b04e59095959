package com.bravavik.android.strategy

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Daily cap of a strategy's refills: a strategy stays valid until it has been refilled
 * DAILY_LIMIT times today (each isValid that answers true counts one).
 */
object ConfigValidator {
    const val DAILY_LIMIT = 50
    private var day = ""
    private val counts = HashMap<String, Int>()

    @Synchronized
    fun isValid(strategyId: String): Boolean {
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        if (today != day) {
            day = today
            counts.clear()
        }
        val used = counts[strategyId] ?: 0
        if (used >= DAILY_LIMIT) return false
        counts[strategyId] = used + 1
        return true
    }
}
