/*
 * Sends `sign` and `ts` to the getIp endpoint, parses the reply as `ATianIpEntity`, and passes its
 * `data` field to `ATianManager.setExternalIpFor`. Whether parsing succeeds or the request fails,
 * it then calls `ATianManager.getTagConfigFor(context, type)`.
 */
package manager

import android.content.Context
import com.zm.common.repository.http.okhttp.KueOkHttp
import com.zm.common.util.LogUtils
import configs.Constants
import data.ATianIpEntity

class WwIpRequest(private val sign:String, private val ts: Int, private val context: Context, private val type:Int):(KueOkHttp.RequestWrapper)->Unit{
    override fun invoke(request: KueOkHttp.RequestWrapper) {
        request.apply {
            baseURL="https://api.example/"
            url = "api/common/getIp"
            data= mapOf("sign" to sign, "ts" to ts)
            then {
                LogUtils.debug("AtianTag", "getWWIp response=" + it)
                LogUtils.debug("AtianTag", "getATianIp===query_risk结果" + it.data)

                try {
                    val answer = Constants.gson.fromJson(it.data, ATianIpEntity::class.java)
                    val ipAddress = answer.data
                    ATianManager.setExternalIpFor(ipAddress)
                    LogUtils.debug("AtianTag", "获取外网地址" + ipAddress)
                    
                } catch (e: Exception) {
                    LogUtils.debug("AtianTag", "数据解析失败 " + e)
                }finally {
                    ATianManager.getTagConfigFor(context,type)
                }
            }

            catch{

                // A failed request skips the IP update but still moves on to the tag config.
                ATianManager.getTagConfigFor(context,type)
            }


        }
    }
}
