/*
 * Holds a risk result: optional tags, score, x, y and risk_level.
 */
package data

data class ATianConfig(
    val tags: List<Int>?,
    val score: Int,
    val x: Int,
    val y: Int,
    val risk_level: String?,
) :
    BaseEntity()
