/*
 * Exposes a JSONArray as a lazy Sequence that fetches each element by index with get only when
 * iteration reaches it.
 */
package com.bravavik.android.invite

import org.json.JSONArray

fun JSONArray.asSequence(): Sequence<Any> = object : Sequence<Any> {
    override fun iterator(): Iterator<Any> = object : Iterator<Any> {
        val indexIterator = (0 until length()).iterator()

        override fun hasNext() = indexIterator.hasNext()

        override fun next() = get(indexIterator.next())
    }
}
