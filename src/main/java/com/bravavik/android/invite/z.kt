package com.bravavik.android.invite

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money text: at most two decimals, cut (not rounded), trailing zeros dropped (1.50 -> "1.5").
 */
class z {
    object a {
        fun a(value: Double): String =
            BigDecimal(value.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }
}
