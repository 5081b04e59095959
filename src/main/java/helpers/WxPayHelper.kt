/*
 * Asks the server for a pay order of a given money type and hands the returned fields to the
 * WeChat SDK as a payment request. The SDK handle is created and registered once, on first use.
 */
package helpers

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zm.common.BaseApplication
import com.zm.common.Kue

import configs.getErrorCode
import configs.getHttp

import org.json.JSONObject

class WxPayHelper
{

    companion object
    {
        // SYNCHRONIZED lets only one thread create it; later calls reuse the same instance.
        val wxapi: IWXAPI by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            WXAPIFactory.createWXAPI(BaseApplication.app, "", true)
                .also { it.registerApp("") }
        }

        fun launchPay(type: String)
        {
            Kue.kue.getHttp().post {
                url = "/user/pay"
                data = mapOf("money_type" to type)
                then {
                    // Any nonzero error code ends here silently.
                    if (it.getErrorCode() == 0)
                    {
                        kotlin.runCatching {
                            // The fields sit under data.app_response; a missing key throws inside
                            // runCatching and is only printed, so no request is sent.
                            val res = JSONObject(it.data).getJSONObject("data").getJSONObject("app_response")
                            wxapi.sendReq(PayReq().also {
                                it.appId = res.getString("appid")
                                it.partnerId = res.getString("partnerid")
                                it.prepayId = res.getString("prepayid")
                                it.nonceStr = res.getString("noncestr")
                                it.timeStamp = res.getString("timestamp")
                                it.sign = res.getString("sign")
                                it.packageValue = res.getString("package")
                                it.extData = "qiha"
                            })
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
