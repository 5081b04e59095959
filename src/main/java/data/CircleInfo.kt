/*
 * Serializable value record; every field defaults to zero, so it can be built without arguments.
 */
package data

data class CircleInfo(
    var task_id: Int = 0,
    var max_coin: Int = 0,
    val coin: Int = 0,
    val red_packet: Int = 0
) : java.io.Serializable
