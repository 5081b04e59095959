package utils

import kotlin.random.Random

/** Draws against a percentage: rate 30 is true about 30 times in 100; a rate of 0 or less never is. */
object RateUtil {
    fun calculation(rate: Int): Boolean = rate > 0 && Random.nextInt(100) < rate
}
