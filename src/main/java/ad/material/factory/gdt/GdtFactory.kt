/*
 * Turns an ad object's internal JSON string into a compact JSON summary of its creative, under
 * short keys: i and i2 for images, v for video, t for text, d for description, d_n for corporation
 * name and a_n for app name. The companion builds one subclass lazily, choosing it by the SDK
 * version read through reflection. Subclasses fetch the JSON and pass it to parseExpress.
 * parseExpress fills the media fields, parseAppInfo adds the names, and excludeInfo runs last so
 * that flagged keys are not added back.
 */
package ad.material.factory.gdt

import ad.ac.a.d.ADMA
import ad.material.factory.IFactory
import ad.material.utils.JsonExtra
import ad.material.utils.MaterialUtils
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

abstract class GdtFactory : IFactory {
    open val TAG: String = "GdtMaterial"

    companion object {
        /**
         * Accepts only an org.json JSONObject that holds sdk_proto_type; subclasses pass it to
         * MaterialUtils.getGDT as the test for the value they parse.
         */
        val defaultCheck = object : MaterialUtils.Check {
            override fun check(value: Any?): Boolean {
                return if (value is JSONObject && value.has("sdk_proto_type")) {
                    true
                } else false
            }
        }

        // Picks the parser matching the integrated SDK version; falls back to the default one
        private val factory by lazy {
            // Stays empty when reflection fails, so any error lands on GdtFactoryDefault; only the
            // exact string "4.422.1292" selects GdtFactory422.
            var tag = ""
            try {
                val clazz = Class.forName("com.qq.e.comm.managers.status.SDKStatus")
                tag = clazz.getMethod("getIntegrationSDKVersion").invoke(null).toString()
            } catch (e: Throwable) {
                // SDK missing or version not readable
            }
            when (tag) {
                "4.422.1292" -> GdtFactory422()
                else -> GdtFactoryDefault()
            }
        }

        /**
         * JvmName renames this getter to instance(), which avoids a JVM signature clash with
         * getInstance(); both return the same object.
         */
        @get:JvmName("instance") val instance: GdtFactory get() = factory

        fun getInstance(): GdtFactory = factory
    }

    private fun excludeInfo(out: JsonObject) {
        Log.d(TAG, "INFO = $out")
        val adma = ADMA
        // Each set bit of ADMA.exclude drops keys; for example, exclude 0x05 removes t, and also i
        // and i2, because 0x04 clears every key that starts with i.
        if (adma.exclude and 0x01 == 0x01) {
            out.remove("t")
        }
        if (adma.exclude and 0x02 == 0x02) {
            out.remove("d")
        }
        if (adma.exclude and 0x04 == 0x04) {
            val iterator = out.keySet().iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (key.startsWith("i")) iterator.remove()
            }
        }
        if (adma.exclude and 0x08 == 0x08) {
            out.remove("v")
        }
        if (adma.exclude and 0x10 == 0x10) {
            out.remove("a_n")
        }
        if (adma.exclude and 0x20 == 0x20) {
            out.remove("d_n")
        }
    }

    /**
     * d_n is corporation_name with no fallback; a_n takes the first non-empty value of
     * ext.appname, corporate_image_name and endcard_info.appname, and ends empty if none is set.
     */
    private fun parseAppInfo(out: JsonObject, input: JsonObject) {
        val corporation_name = input.get("corporation_name")?.asString ?: ""
        val ext = input.get("ext")?.let { JsonExtra.getAsObject(it) }
        val appname_ext = ext?.get("appname")?.asString ?: ""
        out.addProperty("d_n", corporation_name)
        out.addProperty("a_n", appname_ext)
        if (out.get("a_n")?.asString.isNullOrEmpty()) {
            val corporate_image_name = input.get("corporate_image_name")?.asString ?: ""
            out.addProperty("a_n", corporate_image_name)
        }
        if (out.get("a_n")?.asString.isNullOrEmpty()) {
            val endcard_info = input.get("endcard_info")?.asJsonObject
            val appname_endcard_info = endcard_info?.get("appname")?.asString ?: ""
            out.addProperty("a_n", appname_endcard_info)
        }
    }

    fun parseExpress(result: String?): String {
        if (result.isNullOrEmpty()) return ""
        // asJsonObject throws if the text is valid JSON but not an object; missing fields below
        // become empty strings.
        val jsonObject = JsonParser().parse(result).asJsonObject
        val img = jsonObject.get("img")?.asString ?: ""
        val img2 = jsonObject.get("img2")?.asString ?: ""
        val video = jsonObject.get("video")?.asString ?: ""
        val txt = jsonObject.get("txt")?.asString ?: ""
        val desc = jsonObject.get("desc")?.asString ?: ""
        val out = JsonObject()
        out.addProperty("i", img)
        out.addProperty("i2", img2)
        out.addProperty("v", video)
        out.addProperty("t", txt)
        out.addProperty("d", desc)
        parseAppInfo(out, jsonObject)
        excludeInfo(out)
        return out.toString()
    }
}
