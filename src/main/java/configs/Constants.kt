package configs

import android.provider.Settings
import com.google.gson.Gson
import com.ys.peaswalk.BuildConfig
import com.zm.common.BaseApplication
import com.zm.common.Kue

/**
 * App-wide settings and state: values from the build and the device, switches and intervals the
 * backend sends at start-up, and the current session's flags.
 */
object Constants {
    val gson = Gson()

    val VERSION: String = BuildConfig.VERSION_NAME
    val PACKAGE_NAME: String = BuildConfig.APPLICATION_ID
    val APPID: String = BuildConfig.APPLICATION_ID

    /** Device id and channel id, filled in by the device layer once known. */
    var UDI: String = ""
    var QID: String = ""

    val ANDROID_ID: String
        get() = Settings.Secure.getString(BaseApplication.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A random id made once per install and kept in Kue's preferences. */
    val UUID: String
        get() {
            val sp = getSp(Kue.kue)
            return sp.getString("android_uuid", null) ?: java.util.UUID.randomUUID().toString().also {
                sp.edit().putString("android_uuid", it).apply()
            }
        }

    val FIRST_INSTALL_TIME: Long
        get() = BaseApplication.app.packageManager.getPackageInfo(BaseApplication.app.packageName, 0).firstInstallTime

    // The signed-in user.
    var UID: Int = 0
    var SEX: Int = 0
    var IS_TOURIST: Boolean = true
    var BIND_WX: String = ""
    var BIND_PHONE: String = ""
    var WX_OPENID: String = ""
    var WX_ACCESS_TOKEN: String = ""

    // Review mode and page state.
    var DYNAMIC_REVIEW_STATE: Boolean = false
    var isUseAtianLogin: Boolean = false
    var TYPE: Int = -1
    var IS_PAST_SPLASH_PAGE: Boolean = false
    var IS_TASK_PAGE: Boolean = false
    var IS_SYH_AD_TIME_IN_HOME: Boolean = false
    var currentIsNormalPage: Boolean = false
    var intentKey: String = "none"
    var intentValue: String = ""
    var EVERY_DAY_FIRST_IN_APP_TIME: String = ""

    // Video pages.
    var VIDEO_TYPE: Int = 0
    var VIDEO_PAGE_SUM: Int = 5
    var DRAG_RED_PACKET_TIME: Int = 30
    const val TT_VIDEO_DETAIL = "tt_video_detail"

    /** Length of the launcher's loading animation, in milliseconds. */
    const val LAUNCHER_ANIMAL_TIME = 3000

    /** Time without reaching the home page after which the start-up interstitial shows, in ms. */
    var SYH_TIME_LOOPER: Long = 0L

    // Anti-fraud tag config timing, in ms.
    var TAG_TIME: Long = 0L
    var TAG_LOOPER: Long = 0L
    var ATIAN_TAG_LOOPER: Long = 0L

    // Ad switches for video pages (backend video/getAdControl).
    var IN_XRHB1_VIDEO_SWITCH: Boolean = false
    var IN_QD1_VIDEO_SWITCH: Boolean = false
    var IN_AD1_CHAPING_SWITCH: Boolean = false
    var IN_AD3_CHAPING_SWITCH: Boolean = false
    var IN_AD4_CHAPING_SWITCH: Boolean = false
    var IN_AD5_CHAPING_SWITCH: Boolean = false

    /** Bottom tabs used when the backend sends fewer than three and none are cached. */
    const val SP_NAV_CONFIG = "{\"data\":[" +
            "{\"name\":\"首页\",\"path\":\"/module_video/index\"}," +
            "{\"name\":\"任务\",\"path\":\"/module_task/index\"}," +
            "{\"name\":\"提现\",\"path\":\"/module_withdraw/index\"}," +
            "{\"name\":\"我的\",\"path\":\"/module_mine/index\"}]}"
}
