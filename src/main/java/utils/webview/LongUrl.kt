package utils.webview

import android.content.Intent
import android.net.Uri
import com.zm.common.BaseApplication
import com.zm.common.router.KueRouter

/** A "long" url is a deep link into another app: any scheme other than http(s). */
fun String.isLongUrl(): Boolean {
    val scheme = Uri.parse(this).scheme ?: return false
    return scheme != "http" && scheme != "https"
}

/** Opens the deep link in the app that handles it; false when no app does. */
fun String.handleLongUrl(): Boolean = try {
    val context = KueRouter.context ?: BaseApplication.app
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    true
} catch (e: Exception) {
    false
}
