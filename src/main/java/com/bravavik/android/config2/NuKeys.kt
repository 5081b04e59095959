/*
 * Holds two compile-time key strings, NU_KEY and NUD_KEY, inlined wherever referenced.
 */
package com.bravavik.android.config2

object NuKeys {
    const val NU_KEY = "nu"
    const val NUD_KEY = "nud"
}
