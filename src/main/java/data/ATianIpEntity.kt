/*
 * Wraps a single mutable string payload as a BaseEntity.
 */
package data

data class ATianIpEntity(
    var data: String
) : BaseEntity()
