/*
 * Exposes a JSONObject as a lazy Sequence of key-to-value pairs, walking keys() and calling get
 * for each key only as that pair is requested.
 */
package com.bravavik.android.invite

import org.json.JSONObject

fun JSONObject.asSequence(): Sequence<Pair<String, Any>> = object : Sequence<Pair<String, Any>> {
    override fun iterator(): Iterator<Pair<String, Any>> = object : Iterator<Pair<String, Any>> {
        val keyIterator = keys().iterator()

        override fun hasNext() = keyIterator.hasNext()

        override fun next(): Pair<String, Any> {
            val key = keyIterator.next()
            val value = get(key)
            return key to value
        }
    }
}
