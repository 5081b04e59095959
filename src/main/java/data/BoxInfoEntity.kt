/*
 * Holds box reward limits and a cooldown; only today_received_times is mutable.
 */
package data

class BoxInfoEntity(
    val can_receive_times: Int,
    val cd_time: Long,
    val max_coin: Int,
    var today_received_times: Int,
)
