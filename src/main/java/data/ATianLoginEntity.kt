/*
 * Carries one nullable integer login switch that defaults to 0.
 */
package data

data class ATianLoginEntity(
    val enable_antian_on_login: Int? = 0,
) : BaseEntity()
