/*
 * Wraps a single immutable activeDay count passed to the constructor.
 */
package data

class UserActivityDayEntity(
    val activeDay: Int,
)
