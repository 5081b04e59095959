package configs

import android.net.Uri

/** Addresses of the app's H5 pages. */
object H5 {
    const val USER_AGREEMENT = "https://h5.example/user_agreement"
    const val PRIVACE_POLICY = "https://h5.example/privacy_policy"
    const val HW_USER_AGREEMENT = "https://h5.example/hw/user_agreement"
    const val HW_PRIVACE_POLICY = "https://h5.example/hw/privacy_policy"
    const val PROBLEM = "https://h5.example/problem"

    /** True for a page of the app's own hosts (https, *.example): only these may read or write its stored values. */
    fun isOwnPage(url: String?) = Uri.parse(url ?: "").let { it.scheme == "https" && it.host?.endsWith(".example") == true }
}
