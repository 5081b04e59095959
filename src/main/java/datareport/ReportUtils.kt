package datareport

import android.content.Context
import com.android.sdk.report.BaseReportSDK

/** Start-up and home-screen events sent to the in-house report service. */
object ReportUtils {
    /** the app was opened (each launch intent) */
    fun reportAlive(context: Context) {
        BaseReportSDK.onOneEvent("alive", "start", listOf(context.packageName))
    }

    /** the home screen was reached within the first hours after install */
    fun reportInstallInHomeTime() {
        BaseReportSDK.onOneEvent("alive", "home_install", listOf())
    }

    /** the home screen shown: the review-mode one or the normal one */
    fun reportHomeUI(isKing: Boolean) {
        BaseReportSDK.onOneEvent("alive", "home_ui", listOf(if (isKing) "king" else "normal"))
    }

    /** the user is still in the app a while after a cold start */
    fun reportOnline() {
        BaseReportSDK.onOneEvent("alive", "online", listOf())
    }
}
