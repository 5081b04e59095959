/*
 * Carries a single active_days count, with no default or validation.
 */
package com.ys.module.mine.model

data class LoginDayModel(
    val active_days: Int
)
