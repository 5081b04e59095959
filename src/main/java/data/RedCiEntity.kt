/*
 * Immutable snapshot of a money Double plus three Int coin counts.
 */
package data

class RedCiEntity(val money: Double, val redCoin: Int, val redCoinToday: Int, val redCoinTotal: Int)
