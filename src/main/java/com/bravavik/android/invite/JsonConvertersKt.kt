package com.bravavik.android.invite

import org.json.JSONArray
import org.json.JSONObject

/**
 * Deep-converts the array so that nested arrays and objects become Lists and Maps at every depth.
 */
fun toList(json: JSONArray): List<Any> =
    json.asSequence().mapTo(ArrayList()) {
        when (it) {
            is JSONArray -> toList(it) // replace Nested arrays with List recursivly
            is JSONObject -> toMap(it) // replace Nested objects with Map recursivly
            else -> it
        }
    }

/**
 * Deep-converts the object; associate keeps the last pair for a repeated key, though JSONObject
 * keys are unique.
 */
fun toMap(json: JSONObject): Map<String, Any> =
    json.asSequence().associate { (key, value) ->
        key to when (value) {
            is JSONObject -> toMap(value) // replace Nested objects with Map recursivly
            is JSONArray -> toList(value) // replace Nested arrays with List recursivly
            else -> value
        }
    }
