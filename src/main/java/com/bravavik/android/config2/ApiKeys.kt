/*
 * Holds one compile-time string constant, API_KEY, inlined wherever it is referenced.
 */
package com.bravavik.android.config2

object ApiKeys {
    const val API_KEY = "api"
}
