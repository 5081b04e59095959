package helpers

import com.android.sdk.report.BaseReportSDK
import org.json.JSONObject

/** Reports an event from an H5 page with its parameters, sent as one JSON object. */
object DataReportHelper {
    fun reportEvent(name: String, params: MutableMap<String, Any>) {
        BaseReportSDK.onBhOneEvent(name, listOf(JSONObject(params as Map<*, *>).toString()))
    }
}
