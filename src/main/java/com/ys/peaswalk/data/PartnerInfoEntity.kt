/*
 * Partner snapshot: points, balance, active days, friends, level and weekly bonus text.
 */
package com.ys.peaswalk.data

data class PartnerInfoEntity(
    val active_points: Int,
    val bonus_balance: Double,
    val continuation_active_days: Int,
    val friends_count: Int,
    val level: Int,
    val this_week_bonus: String
)
