/*
 * Every field except select is nullable, so readers must handle absent values.
 */
package com.ys.module.mine.model

/**
 * select is the only var, so selection can change without copying.
 */
data class WithdrawList(
    val id: Int?,
    val money: Int?,
    val type: Int?,
    val name: String?,
    val condition_type1: String?,
    val condition_value1: String?,
    val condition_type2: String?,
    val condition_value2: String?,
    val consume_type1: String?,
    val consume_value1: String?,
    val can_withdraw_times_today: Int?,
    var select:Boolean? = false
)
