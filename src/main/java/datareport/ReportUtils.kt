package datareport

import android.content.Context
import com.android.sdk.report.BaseReportSDK

/**
 * App-level events in the event log: launches, the daily online ping, which home screen was
 * shown and how long after install the home screen was first reached.
 */
object ReportUtils {
    private var installTime = 0L

    fun reportAlive(context: Context) {
        installTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        BaseReportSDK.onEvent("alive", "a", emptyList())
    }

    fun reportOnline() = BaseReportSDK.onEvent("online", "o", emptyList())

    fun reportHomeUI(review: Boolean) =
        BaseReportSDK.onOneEvent("home", if (review) "king" else "main", emptyList())

    fun reportInstallInHomeTime() {
        val elapsed = if (installTime > 0) System.currentTimeMillis() - installTime else -1L
        BaseReportSDK.onOneEvent("home", "it", listOf(elapsed.toString()))
    }
}
