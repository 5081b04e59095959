package com.zm.common.data

/** A cash red packet offered for withdrawal: its amount in yuan. */
data class JsonModel(val withdraw_amount: Double) : java.io.Serializable
