/*
 * Pairs a list of per-level bonus rows with an overall total string.
 */
package com.ys.peaswalk.data

data class BonusPredictionEntity(
    val list: List<ItemBonusPredictionEntity>,
    val total: String
)
