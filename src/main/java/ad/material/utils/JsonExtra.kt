package ad.material.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Safe casts of a parsed JSON element. */
object JsonExtra {
    fun getAsObject(element: JsonElement?): JsonObject? = if (element != null && element.isJsonObject) element.asJsonObject else null

    fun getAsArray(element: JsonElement?): JsonArray? = if (element != null && element.isJsonArray) element.asJsonArray else null
}
