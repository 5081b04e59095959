/*
 * Serializable pair of a mutable selected flag and money text defaulting to "0".
 */
package com.ys.module.mine.model

import java.io.Serializable

data class WithDrawEntity(var selected: Boolean = false, var money: String = "0") :
    Serializable
