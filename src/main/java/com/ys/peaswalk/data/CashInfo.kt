/*
 * Mutable holder of three float amounts and one integer count, all zero.
 */
package com.ys.peaswalk.data

class CashInfo {
    var redCoinToday = 0F
    var redCoinTotal = 0F
    var redCoin = 0
    var money = 0F

}
