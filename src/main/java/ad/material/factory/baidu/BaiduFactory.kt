/*
 * Rewrites the JSON found inside an ad object into a compact JSON object with the short keys t, d,
 * i, v, d_n and a_n. parse reads the text fields, parseAppInfo adds the app and developer names,
 * and excludeInfo then removes whatever ADMA.exclude flags, so the mask must be set before an
 * analysis runs. One lazily built BaiduFactoryDefault is the instance that callers receive.
 */
package ad.material.factory.baidu

import ad.ac.a.d.ADMA
import ad.ac.a.d.ADMA.APP
import ad.ac.a.d.ADMA.DESC
import ad.ac.a.d.ADMA.DEVELOPER
import ad.ac.a.d.ADMA.IMG
import ad.ac.a.d.ADMA.TITLE
import ad.ac.a.d.ADMA.VIDEO
import ad.material.factory.IFactory
import ad.material.utils.MaterialUtils

import android.util.Log

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import org.json.JSONObject

abstract class BaiduFactory : IFactory {

    private val TAG = "BaiduMaterial"

    companion object {
        /**
         * Accepts a candidate only if it is a JSONObject that contains both "qk" and "id". Null or
         * any other type is rejected.
         */
        val defaultCheck = object : MaterialUtils.Check {

            override fun useType(): Int = 1

            override fun check(value: Any?): Boolean {
                val obj = value as? JSONObject
                return obj?.let { it.has("qk") && it.has("id") } ?: false
            }
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single
         * instance.
         */
        private val factory: BaiduFactory by lazy {
            return@lazy BaiduFactoryDefault()
        }

        /**
         * Gives Java callers the same singleton through a getter named instance.
         */
        @get:JvmName("instance") val instance: BaiduFactory get() = factory

        fun getInstance(): BaiduFactory {
            return factory
        }
    }

    /**
     * Open so that a subclass can change the tag that excludeInfo logs under.
     */
    open fun getTAG(): String {
        return TAG
    }

    /**
     * Splash and reward output is identical to parse.
     */
    fun parseSplash(result: String?): String {
        return parse(result)
    }

    fun parseReward(result: String?): String {
        return parse(result)
    }

    /**
     * Runs the same steps as parse and gives the same keys.
     */
    fun parseExpress(result: String?): String {
        var parsed = ""
        if (!result.isNullOrEmpty()) {
            val baidu = JsonParser().parse(result).asJsonObject
            val title = baidu.get("tit")?.asString ?: ""
            val desc = baidu.get("desc")?.asString ?: ""
            val img = baidu.get("w_picurl")?.asString ?: ""
            val video = baidu.get("vurl")?.asString ?: ""
            val append = JsonObject().apply {
                addProperty("t", title)
                addProperty("d", desc)
                addProperty("i", img)
                addProperty("v", video)
            }
            parseAppInfo(append, baidu)
            excludeInfo(append)
            parsed = append.toString()
        }
        return parsed
    }

    fun parse(result: String?): String {
        var parsed = ""
        if (!result.isNullOrEmpty()) {
            // Malformed JSON, or a top-level value that is not an object, throws here, and the
            // exception is not caught in this class. Missing keys become "". For example,
            // {"tit":"A"} yields {"t":"A","d":"","i":"","v":"","d_n":"","a_n":""} before
            // exclusion.
            val baidu = JsonParser().parse(result).asJsonObject
            val title = baidu.get("tit")?.asString ?: ""
            val desc = baidu.get("desc")?.asString ?: ""
            val img = baidu.get("w_picurl")?.asString ?: ""
            val video = baidu.get("vurl")?.asString ?: ""
            val append = JsonObject().apply {
                addProperty("t", title)
                addProperty("d", desc)
                addProperty("i", img)
                addProperty("v", video)
            }
            parseAppInfo(append, baidu)
            excludeInfo(append)
            parsed = append.toString()
        }
        return parsed
    }

    private fun parseAppInfo(info: JsonObject, baidu: JsonObject) {
        val developer = baidu["publisher"]?.asString ?: ""
        var app = baidu.get("appname")?.asString ?: ""
        if (app.isEmpty()) {
            // 没有 appname 用 apk_name
            var apk = baidu["apk_name"]?.asString ?: ""
            app = if (apk.startsWith("http") || apk.contains("://")) {
                // 兼容处理： apk_name 如果是 url， 置空
                ""
            } else {
                apk
            }
        }
        info.addProperty("d_n", developer)
        info.addProperty("a_n", app)
    }

    /**
     * Logs the full object before anything is removed. Each flag is tested independently. For
     * example, exclude 48 (APP or DEVELOPER) removes only a_n and d_n.
     */
    private fun excludeInfo(out: JsonObject) {
        Log.d(getTAG(), "INFO = " + out)
        if (ADMA.exclude and TITLE == TITLE) {
            out.remove("t")
        }
        if (ADMA.exclude and DESC == DESC) {
            out.remove("d")
        }
        if (ADMA.exclude and IMG == IMG) {
            // Removal goes through the key-set iterator, so deleting while looping does not break
            // the iteration.
            val iterator = out.keySet().iterator()
            while (iterator.hasNext()) {
                //将key 以i开头的所有数据全部移除
                val key = iterator.next()
                if (key.startsWith("i")) {
                    iterator.remove()
                }
            }
        }
        if (ADMA.exclude and VIDEO == VIDEO) {
            out.remove("v")
        }
        if (ADMA.exclude and APP == APP) {
            out.remove("a_n") // app name
        }

        if (ADMA.exclude and DEVELOPER == DEVELOPER) {
            out.remove("d_n") // developer name
        }
    }

}
