package utils

import kotlin.random.Random

/**
 * A configured percentage chance: true with probability rate/100; a negative (unset) rate never
 * passes.
 */
object RateUtil {
    fun calculation(rate: Int): Boolean = rate >= 0 && Random.nextInt(100) < rate
}
