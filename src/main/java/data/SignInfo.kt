/*
 * Mutable sign-in state; is_lock starts true while both counters start at zero.
 */
package data

class SignInfo {
    var sign_in_days: Int = 0
    var today_sign_in_status: Int = 0
    var is_lock = true
}
