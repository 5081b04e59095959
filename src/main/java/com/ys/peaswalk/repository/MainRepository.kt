/*
 * Wraps the app's server calls made through kue.getHttp() and turns each response into an entity,
 * a map, a LiveData flag or a cached setting. Calls that set synch = true take their result
 * straight from the value post returns. uploadCID, getToken and initLevel instead react in
 * then/catch callbacks. Shared state is the kue.sp preferences, which hold the navigation config
 * and the push channel ids, plus the default MMKV store, which holds the level config. Several
 * methods return null on a missing response, a nonzero errorCode or a caught exception.
 */
package com.ys.peaswalk.repository

import android.os.Build
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravavik.android.invite.toMap
import com.bravavik.android.xe.a_2
import com.tencent.mmkv.MMKV
import com.ys.peaswalk.data.NavTabEntity
import com.ys.peaswalk.data.HwStateEntity
import com.zm.common.Kue.Companion.kue
import com.zm.common.util.LogUtils
import com.zm.common.util.StringUtils
import configs.Constants
import configs.errorCode
import configs.get
import configs.get2
import configs.getArray
import configs.getHttp
import configs.sp
import data.AsyTimeEntity
import data.BaseEntity
import org.json.JSONObject
import utils.RC4Utils
import java.net.URLEncoder
import java.nio.charset.Charset

object MainRepository {

    /**
     * Parses str as a JSON object and converts its "data" field with Gson into a NavTabEntity
     * list. JSONObject throws on malformed text and get throws when "data" is absent, so callers
     * pass config strings in that shape. The as? cast only checks that the result is a List,
     * because element types are erased at runtime.
     */
    fun jsonToList(str: String): List<NavTabEntity>? {
        val type = object :TypeToken<List<NavTabEntity>>(){}.type
        val jsonObject = JSONObject(str)
        val itemJson = jsonObject.get("data")
        return Gson().fromJson<Any?>(itemJson.toString(), type) as? List<NavTabEntity>
    }


    /**
     * Fetches the tabs synchronously and keeps only a result with at least three tabs. For
     * example, if the server returns two tabs and the cache holds four, the four cached tabs are
     * returned. A good response's raw data string is cached for the next fallback.
     */
    fun getNavTabs(): List<NavTabEntity>? {
        val response = kue.getHttp().post {
            url = "common/nav/getNewNav"
            synch = true
        }
        LogUtils.tag("navTabData").i(response.toString())
        val data = response?.getArray(NavTabEntity::class.java)
        // With fewer than three tabs, use the cached config, then the bundled default
        return if(response == null || data.isNullOrEmpty()|| data.size < 3){
            val sp = kue.sp
            val sp_data = sp.getString("SP_NAV_CONFIG", "")!!
            if (StringUtils.isEmpty(sp_data)) {
                jsonToList(Constants.SP_NAV_CONFIG)
            } else {
                val data_ = jsonToList(sp_data)
                // The cached copy must also reach three tabs, otherwise the bundled
                // Constants.SP_NAV_CONFIG is used.
                if(data_.isNullOrEmpty() ||data_.size< 3){
                    jsonToList(Constants.SP_NAV_CONFIG)
                }else{
                    data_
                }
            }
        }else{
            val sp = kue.sp
            val editor = sp.edit()
            // Stores the whole response body, which jsonToList later reads through its "data"
            // field.
            editor.putString("SP_NAV_CONFIG", response.data)
            editor.apply()
            data
        }
    }

    /**
     * Sends version and qid, and decodes only a response whose errorCode is 0. Returns null when
     * "data" is absent or blank, or when decoding or parsing throws; that exception is passed to
     * a_2.f.
     */
    fun postCompetitor(): Map<String, Any>? {
        val response = kue.getHttp().post {
            url = "common/jp"
            synch = true
            data = mapOf(
                "ver" to Constants.VERSION,
                "qid" to Constants.QID,
            )
        }
        if (response != null && response.errorCode == 0) {
            try {
                val jsonObject = JSONObject(response.data)
                return if (jsonObject.has("data")) {
                    val content = jsonObject.getString("data")
                    if (content.isBlank() || content.isEmpty()) {
                        null
                    } else {
                        // "data" holds Base64-encoded, RC4-encrypted JSON
                        val decodeBase64: ByteArray =
                            Base64.decode(content.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
                        val bytes: ByteArray = "RC4_KEY_PLACEHOLDER".toByteArray(charset("UTF-8"))
                        val rc4Utils = RC4Utils(bytes)
                        val decrypt:ByteArray = rc4Utils.decrypt(decodeBase64)
                        val decodeStr: String =  String(decrypt, Charset.forName("UTF-8"))
                        // Turns the decrypted JSON object into the returned map.
                        toMap(JSONObject(decodeStr))
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                a_2.f(e)
                return null
            }
        }
        return null
    }

    /**
     * Acts only when rwxi carries a non-empty invitationCode. It posts that code with ver and qid
     * and parses the reply into a BaseEntity. A missing or empty code returns null, and so does
     * any exception, which is logged first.
     */
    fun postRewardWXInvitation(rwxi: JSONObject):BaseEntity?{
        if (rwxi.has("invitationCode")) {
            try {
                val invitationCode = rwxi.getString("invitationCode")
                if (invitationCode.isNotEmpty()) {
                    a_2.q("OpenInstall").d("用户填写别人的邀请码完成任务:$invitationCode")
                    val response = kue.getHttp().post {
                        url = "/userInvitation/invitationOtherUser"
                        synch = true
                        data = mapOf(
                            "ver" to Constants.VERSION,
                            "qid" to Constants.QID,
                            "invitation_code" to invitationCode
                        )
                    }
                    return response?.get(BaseEntity::class.java)
                }
            } catch (e:Exception){
                a_2.q("OpenInstall").e(e)
            }
        }
        return null
    }

    /**
     * Starts the parameters with udi, adds each stored push id that is non-empty, and posts
     * without waiting; the then block only logs the returned data.
     */
    fun uploadCID() {
        val tag = "uploadCID"
        val extraParams: MutableMap<String, String> = mutableMapOf("udi" to Constants.UDI)
        val sp = kue.sp
        // Only push channel ids that have been stored are sent
        val getuiCid = sp.getString("GETUI_CID", "")
        if (!getuiCid.isNullOrEmpty()){
            extraParams["getui_cid"] = getuiCid
            a_2.q("uploadCID").d("getui_cid:$getuiCid")
        }
        val oppoCid = sp.getString("OPPO_CID", "")
        if(!oppoCid.isNullOrEmpty()){
            extraParams["oppo_cid"] = oppoCid
            a_2.q("uploadCID").d("oppo_cid:$oppoCid")
        }
        val vivoCid = sp.getString("VIVO_CID", "")
        if(!vivoCid.isNullOrEmpty()){
            extraParams["vivo_cid"] = vivoCid
            a_2.q("uploadCID").d("vivo_cid:$vivoCid")
        }
        val huaweiCid = sp.getString("HUAWEI_CID", "")
        if(!huaweiCid.isNullOrEmpty()){
            extraParams["huawei_cid"] = huaweiCid
            a_2.q("uploadCID").d("huawei_cid:$huaweiCid")
        }
        val xmCid = sp.getString("XM_CID", "")
        if(!xmCid.isNullOrEmpty()){
            extraParams["xm_cid"] = xmCid
            a_2.q("uploadCID").d("xm_cid:$xmCid")
        }
        kue.getHttp().post {
            url = "common/uploadCid"
            data = extraParams
            then {
                a_2.q(tag).d(it.data)
            }
        }
    }


    /**
     * Returns the LiveData at once. It later receives true from the success callback or false from
     * catch, and postValue lets either callback run off the main thread.
     */
    fun getToken(): LiveData<Boolean>{
        val mLiveData = MutableLiveData<Boolean>()
        kue.getHttp().post {
            url = "common/refresh"
            then {
                mLiveData.postValue(true)
            }
            catch {
                mLiveData.postValue(false)
            }
        }
        return mLiveData
    }
    /**
     * Runs asynchronously and writes the raw config to MMKV "level_config" only when errorCode is
     * 0. Otherwise the previously stored value stays.
     */
    fun initLevel(){
        kue.getHttp().post {
            url = "ciCommon/red_ci/withdraw/level_conf"
            synch = false
            then {
                if(it.errorCode == 0){
                    LogUtils.tag("initLevel").d(it.data)
                    MMKV.defaultMMKV().encode("level_config", it.data)
                }
            }
        }
    }
    /**
     * Returns the raw data string from video/config, or null when post returns no response.
     */
    fun getUnlock(): String? {
        return kue.getHttp().post {
            url = "video/config"
            data = mapOf(
                "qid" to Constants.QID
            )
            synch = true
        }?.data
    }

    /**
     * Parses the switch status into HwStateEntity, or returns null when there is no response.
     */
    fun getReviewState():HwStateEntity?{
        return kue.getHttp().post {
            url = "common/huawei/switchStatus"
            synch = true
        }?.get(HwStateEntity::class.java)
    }

    /**
     * Sends the URL-encoded manufacturer, falling back to the brand when the encoded manufacturer
     * is empty; for example, "Foo Bar" is sent as "Foo+Bar". Returns null on a missing response, a
     * nonzero errorCode or a get2 exception.
     */
    fun getAsyTime():AsyTimeEntity?{
        val response = kue.getHttp().post {
            url = "common/getAsyncTime"
            data = mapOf(
                "device_brand" to if(URLEncoder.encode(Build.MANUFACTURER, "UTF-8").isNotEmpty())URLEncoder.encode(Build.MANUFACTURER, "UTF-8") else URLEncoder.encode(Build.BRAND, "UTF-8")
            )
            synch = true
        }
        return if(response != null && response.errorCode == 0){
            try {
                response.get2(AsyTimeEntity::class.java)
            }catch (e:Exception){
                null
            }
        }else{
            null
        }
    }
}
