package utils

import android.os.Build

/**
 * Which vendor ROM the device runs, from the build's manufacturer/brand.
 */
object ROMUtil {
    private fun vendor(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    fun isMiui(): Boolean = vendor("Xiaomi", "Redmi")
    fun isVivo(): Boolean = vendor("vivo")
    fun isOppo(): Boolean = vendor("OPPO", "realme", "OnePlus")
    fun isEmui(): Boolean = vendor("HUAWEI", "HONOR")
}
