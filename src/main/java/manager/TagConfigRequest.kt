/*
 * Fetches the tag configuration, Base64-decodes and RC4-decrypts its `data` field, parses it into
 * `ATianConfig`, converts its minute values into millisecond loop intervals in `Constants`, and
 * saves the config as JSON under "tag_config". Every outcome ends by calling
 * `ATianManager.onSdkInitResultFor(context, type)`: a nonzero error code, a successful parse, a
 * parse exception, or a failed request. The init sequence therefore continues whatever this
 * request returns.
 */
package manager

import android.content.Context
import android.util.Base64
import com.agile.frame.utils.GsonUtils
import com.google.gson.Gson
import com.zm.common.Kue
import com.zm.common.repository.http.okhttp.KueOkHttp
import com.zm.common.util.LogUtils
import configs.Constants
import configs.getErrorCode
import configs.getSp
import data.ATianConfig
import org.json.JSONObject
import utils.RC4Utils
import java.nio.charset.Charset

class TagConfigRequest(private val context: Context,private val type:Int):(KueOkHttp.RequestWrapper)->Unit{
    override fun invoke(request: KueOkHttp.RequestWrapper) {
        request.run {
            url = "common/GetTagConfig"
            headers = mapOf("Content-Type" to "application/json")
            then {
                try {
                    // A nonzero code skips parsing but still reaches the `onSdkInitResultFor` call
                    // after this block.
                    if (getErrorCode(it) != 0) {
                        LogUtils.debug(
                            "AtianTag",
                            "error错误去调用 requestATianMsg=" + getErrorCode(it)
                        )
                    } else {
                        

         val data = it.data

                        val response: JSONObject = JSONObject(data)
                        if (response.has("data")) {
                            val result: String = response.getString("data")

                            // A missing or blank field leaves the previous constants and stored
                            // config unchanged.
                            if (result.isNotBlank() && result.isNotEmpty()) {
                                // payload is Base64-encoded RC4 ciphertext
                                val decode = Base64.decode(result.toByteArray(), Base64.NO_WRAP)
                                val rc4Decrypt: ByteArray =
                                    RC4Utils("RC4_KEY_PLACEHOLDER".toByteArray()).decrypt(decode)
                                val str = String(rc4Decrypt, Charset.forName("UTF-8"))
                                LogUtils.debug("AtianTag", "正常去调用 数据返回=" + str)
                                val answer = Gson().fromJson(str, ATianConfig::class.java)
                                // Records when this configuration was applied.
                                Constants.TAG_TIME = System.currentTimeMillis()
                                // x and y are given in minutes
                                Constants.TAG_LOOPER = answer.x * 60 * 1000L
                                Constants.ATIAN_TAG_LOOPER = answer.y * 60 * 1000L
                                val editor = getSp(Kue.kue)
                                    .edit()
                                editor.putString("tag_config", GsonUtils.gson.toJson(answer))
                                editor.apply()
                                LogUtils.debug("AtianTag", "正常去调用 requestATianMsg=" + answer)
                            }
                        }
                    }
                    ATianManager.onSdkInitResultFor(context, type)
                } catch (e: Exception) {
                    LogUtils.debug(
                        "AtianTag",
                        "解析异常去调用 requestATianMsg" + e
                    )
                    ATianManager.onSdkInitResultFor(context, type)
                }
            }

            catch{
                LogUtils.debug("AtianTag", "异常去调用 requestATianMsg " + it.message)
                // A failed request also continues the init sequence.
                ATianManager.onSdkInitResultFor(context, type)
            }
        }


    }
}
