/*
 * Registers push client IDs with the backend. When the push switch is on and the app is in the
 * foreground, onInit posts a task that fetches the Huawei push token and hands it to uploadCid.
 * uploadCid is public, so other push platforms can call it too. It builds a parameter map with the
 * device identifier, the app code and one platform-specific cid key. sendToServer then picks a
 * base URL by the channel flag and posts the network call to a handler. Results are only logged.
 */
package com.bravavik.android.n

import com.agile.frame.network.NetworkApi
import com.huawei.hms.aaid.HmsInstanceId
import com.bravavik.android.t.AppState
import com.bravavik.android.t.KeyProvider
import com.bravavik.android.t.Logger
import com.bravavik.android.ve.Call2
import com.bravavik.android.ve.Callback2
import com.bravavik.android.report.FeatureSwitches
import com.bravavik.android.config.ConfigStore
import com.zm.sdk.launcher.componen.ZLauncherApplication
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.platform.ZMSDK
import com.zm.sdk.launcher.utils.LauncherHandler
import com.zm.sdk.launcher.utils.push.PushPlatform
import com.zm.sdk.launcher.utils.push.huawei.HuaweiPushService
import retrofit2.Response
import retrofit2.SkipCallbackExecutor
import retrofit2.http.Body
import retrofit2.http.POST

object PushUploader : ZMSDK() {

    interface RegCidApi {
        @SkipCallbackExecutor
        @POST("api/regCid")
        fun registerCid(@Body params: Map<String, String?>): Call2<String>
    }

    fun scheduleTokenUpload() {
        // Defers the token fetch to a handler from LauncherHandler instead of running it inline,
        // because getToken is a synchronous HMS call.
        LauncherHandler.instance.createHandler().post {
            reportHuaweiToken()
        }
    }

    private fun reportHuaweiToken() {
        // The app ID comes from the HMS config key client/app_id. getApplication() must be
        // non-null here, or the !! operator throws.
        val configStore = ConfigStore.fromContext(ZLauncherApplication.getApplication()!!)
        val appid = configStore.getString("client/app_id")
        // On any exception the error is logged and the method returns, so nothing is uploaded or
        // stored.
        val token = try {
            HmsInstanceId.getInstance(ZLauncherApplication.getApplication()).getToken(appid, "HCM")
        } catch (e: Exception) {
            Logger.logError(e)
            return
        }
        // The token is passed on even if it is empty. In that case uploadCid still sends the map,
        // just without a huawei_cid key.
        uploadCid(token, PushPlatform.HUAWEI)
        HuaweiPushService.updateToken(token)
        Logger.log(appid)
        Logger.log(token)
    }

    /**
     * Builds the API for baseUrl through NetworkApi and enqueues the call. Both success and
     * failure are only logged.
     */
    private fun sendRequest(baseUrl: String, params: MutableMap<String, String?>) {
        Logger.log("request:$baseUrl params:$params")
        NetworkApi.instance().getApi(RegCidApi::class.java, baseUrl)
            .registerCid(params)
            .enqueue(object : Callback2<String> {
                override fun onFailure(call: Call2<String>, t: Throwable) {
                    Logger.logError(t)
                }

                override fun onResponse(call: Call2<String>, response: Response<String>) {
                    Logger.log("upload cid:" + response.body())
                }
            })
    }

    override fun isEnabled() = true

    override fun onInit() {
        val accessor = FeatureSwitches.accessor
        Logger.log("推送开关：" +accessor.isPushEnabled()+AppState.isForeground())
        // The upload runs only when the push switch is on and the app is in the foreground;
        // otherwise onInit does nothing beyond logging.
        if (accessor.isPushEnabled()) {
            if (AppState.isForeground()) {
                scheduleTokenUpload()
            }
        }
    }

    override fun getSdkId() = 103

    fun uploadCid(cid: String?, channel: PushPlatform) {
        Logger.log("uploadCID cid:$cid channel:$channel")
        // Every request carries udi and app_code. At most one cid key is added, and only for a
        // non-empty cid. For example, XIAOMI with "123" gives udi, app_code and xm_cid=123. An
        // empty cid or an unlisted platform still sends a request with only udi and app_code.
        val hashMap: MutableMap<String, String?> = mutableMapOf("udi" to InformationCenter.instance.identifierOrEmpty)
        hashMap["app_code"] = KeyProvider.MetaDataReader.read("ZM_APP_ID")

        when (channel) {
            PushPlatform.XIAOMI -> {
                if (!cid.isNullOrEmpty()) {
                    hashMap["xm_cid"] = cid
                    Logger.log("xm_cid:" + cid)
                }
            }
            PushPlatform.HUAWEI -> {
                if (!cid.isNullOrEmpty()) {
                    hashMap["huawei_cid"] = cid
                    Logger.log("huawei_cid:" + cid)
                }
            }
            PushPlatform.VIVO -> {
                if (!cid.isNullOrEmpty()) {
                    hashMap["vivo_cid"] = cid
                    Logger.log("vivo_cid:" + cid)
                }
            }
            PushPlatform.OPPO -> {
                if (!cid.isNullOrEmpty()) {
                    hashMap["oppo_cid"] = cid
                    Logger.log("oppo_cid:" + cid)
                }
            }
            PushPlatform.GT -> {
                if (!cid.isNullOrEmpty()) {
                    hashMap["getui_cid"] = cid
                    Logger.log("getui_cid:" + cid)
                }
            }
            else -> {
            }
        }

        this.sendToServer(hashMap)
    }

    fun sendToServer(params: MutableMap<String, String?>) {
        var baseUrl = "https://api.example/"
        // When the channel is flagged, requests go to the test host instead. The send is posted to
        // a handler rather than done on the calling thread.
        if (InformationCenter.instance.isChannelFlagged) {
            baseUrl = "http://test-api.example/"
        }
        LauncherHandler.instance.createHandler().post {
            sendRequest(baseUrl, params)
        }
    }

}
