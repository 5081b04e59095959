/*
 * Serializable record extending BaseEntity; its two nullable Int fields default to 0.
 */
package data

data class SignActEntity(
    val sign_in_days: Int? = 0,
    val today_sign_in_status: Int? = 0,
    val money: Int
) : BaseEntity(), java.io.Serializable
