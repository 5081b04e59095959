/*
 * Immutable pair of a cd_time Long and a coin count, set only through the constructor.
 */
package data

class ReceiveRewardEntity(val cd_time: Long, val coin: Int)
