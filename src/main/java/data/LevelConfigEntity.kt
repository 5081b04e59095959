/*
 * Response shape carrying a list of Data entries with an error code and message.
 */
package data

data class LevelConfigEntity(
    val data: List<Data>,
    val error_code: Int,
    val error_message: String
)
