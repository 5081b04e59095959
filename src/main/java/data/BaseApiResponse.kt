/*
 * Wraps any payload of type T with an error code and message; covariant in T.
 */
package data

data class BaseApiResponse<out T>(
    val error_code: Int,
    val error_message: String,
    val data: T,
)
