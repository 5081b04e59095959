/*
 * Wraps a single immutable get_icon string passed to the constructor.
 */
package data

class UserGetRedCoinEntity(val get_icon: String)
