package repository

import com.zm.common.Kue
import configs.getArray
import configs.getErrorCode
import configs.http
import data.SysNotifyEntity
import org.json.JSONObject

object SysNotifyRepository {

    /** The day's notification schedule; blocking, null when the request fails. */
    fun getNotifyList(): List<SysNotifyEntity>? {
        return Kue.kue.http.post {
            url = "notify/list"
            synch = true
        }?.getArray(SysNotifyEntity::class.java)
    }

    fun reportNotifyClick(id: Int?, showId: Int?, adType: Int?) {
        Kue.kue.http.post {
            url = "notify/click"
            data = mapOf("id" to id.toString(), "show_id" to showId.toString(), "ad_type" to adType.toString())
        }
    }

    /** Claims a notification's coin reward; [callback] gets the coins granted, null on failure. */
    fun fetchNotifyReward(id: Int, showId: Int, isDouble: Int, callback: (Int?) -> Unit) {
        Kue.kue.http.post {
            url = "notify/reward"
            data = mapOf("id" to id.toString(), "show_id" to showId.toString(), "is_double" to isDouble.toString())
            then {
                callback(if (it.getErrorCode() == 0) JSONObject(it.data).optJSONObject("data")?.optInt("coin") else null)
            }
            catch { callback(null) }
        }
    }

    fun fetchNotifyRewardDefaults(id: Int, showId: Int, isDouble: Int, callback: (Int?) -> Unit) =
        fetchNotifyReward(id, showId, isDouble, callback)
}
