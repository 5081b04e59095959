package com.ys.peaswalk.http

import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/** Builds a JSON request body from chained key/value pairs. */
class RequestJsonBody {

    private val json = JSONObject()

    fun add(key: String, value: Any): RequestJsonBody {
        json.put(key, value)
        return this
    }

    fun create(): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
}
