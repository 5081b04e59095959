package manager

import android.content.Context
import com.bravavik.android.util.HashUtils
import com.zm.common.Kue
import configs.getHttp
import configs.getSp
import data.ATianConfig
import livedata.ATianLiveData
import configs.Constants

/**
 * The anti-fraud tag round: the external IP (WwIpRequest), then the tag config (TagConfigRequest,
 * stored as "tag_config"), then the verdict on ATianLiveData: 1 for a low-risk user, 2 otherwise.
 */
object ATianManager {
    var externalIp = ""
        private set

    fun requestFor(context: Context, type: Int) {
        val ts = (System.currentTimeMillis() / 1000).toInt()
        Kue.kue.getHttp().post(WwIpRequest(HashUtils.hash(ts.toString()), ts, context, type))
    }

    fun setExternalIpFor(ip: String) {
        externalIp = ip
    }

    fun getTagConfigFor(context: Context, type: Int) {
        Kue.kue.getHttp().post(TagConfigRequest(context, type))
    }

    fun onSdkInitResultFor(context: Context, type: Int) {
        val saved = getSp(Kue.kue).getString("tag_config", null)
        val config = saved?.let { Constants.gson.fromJson(it, ATianConfig::class.java) }
        ATianLiveData.postValue(if (config?.risk_level == "low") 1 else 2)
    }
}
