/*
 * Mutable holder for a red coin count and a receive status, both starting at zero.
 */
package data

class LuckyRedPacket {
    var red_coin_count: Double = 0.0
    var receive_reward_status: Int = 0
}
