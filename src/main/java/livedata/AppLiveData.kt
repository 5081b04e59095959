package livedata

import androidx.lifecycle.MutableLiveData
import com.zm.common.Kue
import configs.get
import configs.getErrorCode
import configs.getHttp
import data.BaseEntity
import data.RedCiEntity

/** The user's red-packet balance (red coins and money), fetched from the backend. */
object RedpacketLiveData : MutableLiveData<RedCiEntity>() {
    /** Fetches the balance; with [force] false an already loaded balance is kept. */
    fun refreshRedpacket(force: Boolean = true) {
        if (!force && value != null) return
        Kue.kue.getHttp().post {
            url = "video/ci/getRedCi"
            then {
                if (it.getErrorCode() == 0) value = it.get(RedCiEntity::class.java)
            }
        }
    }
}

/** Login results: 0 tourist, 1 signed in, 2 failed. */
object LoginLiveData : MutableLiveData<Int>() {
    val loginState: MutableLiveData<Int> get() = this
}

/** Posted (0) whenever the stored user changes. */
object UserLiveData : MutableLiveData<Int>() {
    val liveData: MutableLiveData<Int> get() = this
    val userChange: MutableLiveData<Int> get() = this
}

/** The reply to the last WeChat bind request. */
object WxBindStateLiveData : MutableLiveData<BaseEntity?>() {
    val instance: MutableLiveData<BaseEntity?> get() = this
    val wxBindState: MutableLiveData<BaseEntity?> get() = this
}

/** Anti-fraud SDK init results. */
object ATianLiveData : MutableLiveData<Int>()

/** Results of interstitial ads shown for H5 pages. */
object ChaPingAdResultLiveData {
    val liveData = MutableLiveData<String?>()
}
