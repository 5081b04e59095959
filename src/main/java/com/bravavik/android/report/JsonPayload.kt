/*
 * Parses a JSON string and keeps its required "data" object, throwing JSONException if parsing
 * fails; dataString serializes it, or gives null for null or empty input.
 */
package com.bravavik.android.report

import org.json.JSONException
import org.json.JSONObject

class JsonPayload @Throws(JSONException::class) constructor(json: String?) {
    private var rawJson: JSONObject? = null
    private var dataJson: JSONObject? = null

    init {
        if (!json.isNullOrEmpty()) {
            rawJson = JSONObject(json)
            dataJson = rawJson?.getJSONObject("data")
        }
    }

    val dataString: String?
        get() = try {
            dataJson?.toString()
        } catch (t: Throwable) {
            ""
        }
}
