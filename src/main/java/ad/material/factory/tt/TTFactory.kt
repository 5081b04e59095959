/*
 * Turns ad-material JSON strings into a compact JsonObject with short keys: t for title, d for
 * description, i, i2 and so on for images, v for video, a_n and d_n for app and developer names.
 * Each parse method builds its own keys first, then passes the new object and the source JSON to
 * getAppInfo. getAppInfo fills a_n and d_n from several sources in a fixed priority, then calls
 * excludeInfo, which removes keys selected by the bitmask ADMA.exclude. The companion picks one
 * concrete subclass once, based on the ad SDK version read by reflection, and every accessor
 * returns that same instance.
 */
package ad.material.factory.tt

import ad.ac.a.d.ADMA
import ad.material.factory.IFactory
import ad.material.utils.JsonExtra
import ad.material.utils.MaterialUtils
import android.net.Uri
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

/**
 * Subclasses supply the IFactory behaviour; the shared parsing helpers here are final and shared
 * by every subclass.
 */
abstract class TTFactory : IFactory {

    open val TAG = "TTAdMaterial"

    companion object {

        /**
         * Accepts only an org.json JSONObject that has interaction_type and lacks language; any
         * other type, including null, is rejected.
         */
        val defaultCheck: MaterialUtils.Check = object :MaterialUtils.Check{
            override fun check(any: Any?): Boolean {
                return if (any is JSONObject){
                    any.has("interaction_type") && !any.has("language")
                }else{
                    false
                }

            }

        }

        /**
         * Built on first access and cached for the process, so the SDK version is probed only
         * once.
         */
        private val factory: TTFactory by lazy {
            var version = ""
            try {
                // Reflection chain: static getAdManager, then getSDKVersion on the returned
                // manager. Any missing class or method, or a null manager, leaves version empty.
                val clazz = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk")
                val method = clazz.getMethod("getAdManager")
                val adManager = method.invoke(null)
                val methodG = adManager.javaClass.getMethod("getSDKVersion")
                version = methodG.invoke(adManager).toString()
            } catch (e: Throwable) {
                // SDK missing or version unreadable: use the default factory
            }
            Log.d("TTAdMaterial", " version -> $version")
            // Only an exact match of the version string selects TTFactory4001; an empty or unknown
            // version falls through to TTFactoryDefault.
            when (version) {
                "4.0.0.1" -> TTFactory4001()
                else -> TTFactoryDefault()
            }
        }

        /**
         * Kotlin callers use getInstance(); the JvmName on instance gives Java callers a
         * static-style instance() getter returning the same object.
         */
        fun getInstance(): TTFactory = factory

        @get:JvmName("instance")
        val instance: TTFactory
            get() = factory

    }

    /**
     * Removes the fields masked by ADMA.exclude.
     */
    fun excludeInfo(out:JsonObject) {
        Log.d(TAG,"INFO = $out")
        // Each bit of ADMA.exclude drops one field, for example exclude = 5 (bits 1 and 4) removes
        // t and every image key, while 0 removes nothing.
        if ((ADMA.exclude and 1) == 1){
            out.remove("t")
        }
        if ((ADMA.exclude and 2) == 2){
            out.remove("d")
        }
        // Removal goes through the keySet iterator so the object can be changed while it is
        // walked; this removes i and also numbered keys such as i2 and i3 from
        // parseNativeExpressAd.
        if ((ADMA.exclude and 4) == 4){
            //rm i
            val iterator = out.keySet().iterator()
            while (iterator.hasNext()){
                val key = iterator.next()
                if (key.startsWith("i")){
                    iterator.remove()
                }
            }
        }
        if ((ADMA.exclude and 8) == 8){
            out.remove("v")
        }
        if ((ADMA.exclude and 16) == 16){
            out.remove("a_n")
        }
        if ((ADMA.exclude and 32) == 32){
            out.remove("d_n")
        }
    }

    /**
     * Priority for d_n and a_n: app_manage, then the dynamic_creative JSON string in tpl_info,
     * then endcard URL query parameters, then search-page query parameters, then the top-level
     * source field. Each later step writes only if the key is still missing or empty.
     */
    fun getAppInfo(out:JsonObject,input: JsonObject) {
        input.get("app_manage")?.let {
           JsonExtra.getAsObject(it)?.let { app_manage->
                Log.d(TAG,"app_manage = $app_manage")
                // Present but missing names are stored as empty strings, which later steps treat
                // as unfilled.
                out.addProperty("d_n",app_manage.get("developer_name")?.asString ?: "")
                out.addProperty("a_n",app_manage.get("app_name")?.asString ?: "")
            }
        }
        input.get("tpl_info")?.let {
            JsonExtra.getAsObject(it)?.let { tpl_info->
                tpl_info.get("dynamic_creative")?.let {
                    val dynamic_creative = it.asString
                    if (dynamic_creative != null){
                        // dynamic_creative is itself a JSON string, so it is parsed a second time;
                        // if it is not an object, dc_obj is null and empty strings are written.
                        val dc_obj = JsonExtra.getAsObject(JsonParser().parse(dynamic_creative))
                        Log.d(TAG,"dynamic_creative = $dynamic_creative")
                        if (out.get("d_n")?.asString.isNullOrEmpty()){
                            out.addProperty("d_n",dc_obj?.get("developer_name")?.asString ?: "")
                        }
                        if (out.get("a_n")?.asString.isNullOrEmpty()){
                            out.addProperty("a_n",dc_obj?.get("app_name")?.asString ?: "")
                        }
                    }
                }
            }
        }
        input.get("video")?.let {
            JsonExtra.getAsObject(it)?.let { video->
                video.get("endcard")?.let {
                    val endcard = it.asString
                    if (endcard != null){
                        val uri = Uri.parse(endcard)
                        Log.d(TAG,"endcard = $endcard")
                        if (out.get("d_n")?.asString.isNullOrEmpty()){
                            out.addProperty("d_n",uri.getQueryParameter("developer_name") ?: "")
                        }
                        if (out.get("a_n")?.asString.isNullOrEmpty()){
                            out.addProperty("a_n",uri.getQueryParameter("app_name") ?: "")
                        }
                    }
                }
            }
        }

        var source:String? = null
        var keyWord:String? = null
        input.get("target_url")?.let {
            val target_url = it.asString
            if (target_url != null){
                Log.d(TAG,"target_url = $target_url")
                // A parse failure yields null, which skips the search-page branch below.
                val uri = try {
                    Uri.parse(target_url)
                }catch (ignore:Throwable){
                    null
                }
                val host = uri?.host
                val path = uri?.pathSegments
                //toutiao.com search pages carry source and keyword as query parameters
                if (uri != null && host != null && host.contains("toutiao.com") && path?.contains("search") == true){
                    Log.d(TAG,"pangolin search")
                    source = uri.getQueryParameter("source")
                    keyWord = uri.getQueryParameter("keyword")
                }
            }
        }
        Log.d(TAG,"source = $source")
        Log.d(TAG,"keyWord = $keyWord")

        if (out.get("d_n")?.asString.isNullOrEmpty()){
            // With no search parameters, both d_n and a_n fall back to the same top-level source
            // value, or to an empty string.
            out.addProperty("d_n",source ?: input.get("source")?.asString ?: "")
        }
        if (out.get("a_n")?.asString.isNullOrEmpty()){
            out.addProperty("a_n",keyWord ?: input.get("source")?.asString ?: "")
        }

        // Runs last so masked fields are removed even after the fallbacks above have filled them.
        excludeInfo(out)

    }

    /**
     * Returns an empty string for null or empty input; non-object JSON makes asJsonObject throw.
     */
    fun parseDefault(result:String?):String {
        val out = result?.let {
            if (it.isEmpty()){
                null
            }else{
                JsonParser().parse(it).asJsonObject
            }
        }?:return ""
        val out2 = JsonObject()
        //title
        out.get("title")?.asString.let {
            out2.addProperty("t", it?:"")
        }
        //description
        out.get("description")?.asString.let {
            out2.addProperty("d", it?:"")
        }
        //image
        out.get("image")?.let {
            // image may be a single object or an array; for an array only the first element's url
            // is used.
            val obj  = when{
                it.isJsonObject -> JsonExtra.getAsObject(it)
                it.isJsonArray -> {
                    JsonExtra.getAsArray(it)?.get(0)?.let { first -> JsonExtra.getAsObject(first) }
                }
                else -> null
            }
            obj?.let {
                it.get("url")?.asString.let {
                    out2.addProperty("i", it?:"")
                }
            }
        }
        //video
        out.get("video")?.let { JsonExtra.getAsObject(it) }?.let {
            //video_url
            it.get("video_url")?.asString.let {
                out2.addProperty("v", it?:"")
            }
            //i
            if (out2.get("i")?.asString.isNullOrEmpty()){
                it.get("cover_url")?.asString.let {
                    out2.addProperty("i", it?:"")
                }
            }
        }

        getAppInfo(out2,out)
        return out2.toString()
    }

    /**
     * Same as parseDefault except images must be an array and every entry gets its own key.
     */
    fun parseNativeExpressAd(result:String?):String {
        val out = result?.let {
            if (it.isEmpty()){
                null
            }else{
                JsonParser().parse(it).asJsonObject
            }
        }?:return ""
        val out2 = JsonObject()
        //title
        out.get("title")?.asString.let {
            out2.addProperty("t", it?:"")
        }
        //description
        out.get("description")?.asString.let {
            out2.addProperty("d", it?:"")
        }
        //image
        out.get("image")?.let { JsonExtra.getAsArray(it) }?.forEachIndexed { index, jsonElement ->
            val key = "i${if (index == 0) "" else "${index+1}"}"
            JsonExtra.getAsObject(jsonElement)?.get("url")?.asString.let {
                out2.addProperty(key, it?:"")
            }
        }
        //video
        out.get("video")?.let { JsonExtra.getAsObject(it) }?.let {
            //video_url
            it.get("video_url")?.asString.let {
                out2.addProperty("v", it?:"")
            }
            //i
            it.get("cover_url")?.asString.let {
                // Here cover_url always overwrites i, including with an empty string when it is
                // absent, whenever a video object exists.
                out2.addProperty("i", it?:"")
            }
        }

        getAppInfo(out2,out)
        return out2.toString()
    }

    /**
     * Same as parseDefault but without video handling, so v is never set here.
     */
    fun parseSplash(result:String?):String {
        val out = result?.let {
            if (it.isEmpty()){
                null
            }else{
                JsonParser().parse(it).asJsonObject
            }
        }?:return ""
        val out2 = JsonObject()
        //title
        out.get("title")?.asString.let {
            out2.addProperty("t", it?:"")
        }
        //description
        out.get("description")?.asString.let {
            out2.addProperty("d", it?:"")
        }
        //image
        out.get("image")?.let {
            val obj  = when{
                it.isJsonObject -> JsonExtra.getAsObject(it)
                it.isJsonArray -> {
                    JsonExtra.getAsArray(it)?.get(0)?.let { first -> JsonExtra.getAsObject(first) }
                }
                else -> null
            }
            obj?.let {
                it.get("url")?.asString.let {
                    out2.addProperty("i", it?:"")
                }
            }
        }

        getAppInfo(out2,out)
        return out2.toString()
    }



    /**
     * Reads no image field; i comes only from the video cover_url, and stays absent when there is
     * no video object.
     */
    fun parseVideo(result:String?):String {
        val out = result?.let {
            if (it.isEmpty()){
                null
            }else{
                JsonParser().parse(it).asJsonObject
            }
        }?:return ""
        val out2 = JsonObject()
        //title
        out.get("title")?.asString.let {
            out2.addProperty("t", it?:"")
        }
        //description
        out.get("description")?.asString.let {
            out2.addProperty("d", it?:"")
        }
        //video
        out.get("video")?.let { JsonExtra.getAsObject(it) }?.let {
            //video_url
            it.get("video_url")?.asString.let {
                out2.addProperty("v", it?:"")
            }
            //i
                it.get("cover_url")?.asString.let {
                    out2.addProperty("i", it?:"")
                }
        }

        getAppInfo(out2,out)
        return out2.toString()
    }


}
