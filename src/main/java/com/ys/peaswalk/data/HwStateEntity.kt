/*
 * Carries a single integer state value, for example from a server response.
 */
package com.ys.peaswalk.data

data class HwStateEntity(
    val state: Int
)
