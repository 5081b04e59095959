/*
 * One row: per-unit bonus, level, count and total bonus as text.
 */
package com.ys.peaswalk.data

data class ItemBonusPredictionEntity(
    val every_bonus: Int,
    val level: Int,
    val num: Int,
    val total_bonus: String
)
