/*
 * Pairs a code and optional message with optional ATianConfig data.
 */
package data

data class ATianResponse(
    val code: Int,
    val message: String?,
    val data: ATianConfig?,
) :
    BaseEntity()
