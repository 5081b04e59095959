package com.bravavik.android.config

import android.content.Context
import org.json.JSONObject

/**
 * The vendor push settings shipped in assets/agconnect-services.json, read by a slash path such as
 * "client/app_id"; null when the file or the entry is missing.
 */
class ConfigStore private constructor(private val json: JSONObject?) {

    fun getString(path: String): String? {
        var node: Any? = json
        for (key in path.split("/")) {
            node = (node as? JSONObject)?.opt(key) ?: return null
        }
        return node?.toString()
    }

    companion object {
        fun fromContext(context: Context): ConfigStore = ConfigStore(
            try {
                context.assets.open("agconnect-services.json").bufferedReader().use { JSONObject(it.readText()) }
            } catch (e: Exception) {
                null
            }
        )
    }
}
