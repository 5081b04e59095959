@file:JvmName("KueConfigs")

package configs

import android.content.SharedPreferences
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.zm.common.Kue
import com.zm.common.repository.http.okhttp.HttpResponse
import com.zm.common.repository.http.okhttp.KueOkHttp
import com.zm.common.router.KueRouter
import org.json.JSONObject
import service.OnBottomNavigationSelected

/** The route of the main page; the launcher sets it to the review-mode page when needed. */
var APP_MAIN: String = "/app/index"

// Kue's HTTP client and preferences; callers use the extension and the plain forms.
val Kue.http: KueOkHttp
    @JvmName("httpOf") get() = okHttp

fun Kue.getHttp(): KueOkHttp = okHttp

@JvmName("getHttpOf")
fun getHttp(kue: Kue): KueOkHttp = kue.okHttp

val Kue.sp: SharedPreferences
    @JvmName("spOf") get() = prefs

fun Kue.getSp(): SharedPreferences = prefs

@JvmName("getSpOf")
fun getSp(kue: Kue): SharedPreferences = kue.prefs

// Reading the backend's envelope {"error_code", "error_message", "data"}.
private fun HttpResponse.json(): JSONObject? = try {
    JSONObject(data)
} catch (e: Exception) {
    null
}

private fun HttpResponse.dataJson(): String = json()?.opt("data")?.toString() ?: "null"

/** The envelope's error code, or null when the body carries none. */
fun HttpResponse.getErrorCode(): Int? = json()?.takeIf { it.has("error_code") }?.optInt("error_code")

@JvmName("getErrorCodeOf")
fun getErrorCode(response: HttpResponse): Int? = response.getErrorCode()

/** The error code, -1 when the body carries none. */
val HttpResponse.errorCode: Int
    @JvmName("errorCodeValue") get() = getErrorCode() ?: -1

fun HttpResponse.getErrorMessage(): String? = json()?.takeIf { it.has("error_message") }?.optString("error_message")

@JvmName("getErrorMessageOf")
fun getErrorMessage(response: HttpResponse): String? = response.getErrorMessage()

/** The envelope's "data" read as [clazz]. */
infix fun <T> HttpResponse.get(clazz: Class<T>): T = Constants.gson.fromJson(dataJson(), clazz)

@JvmName("getOf")
fun <T> get(response: HttpResponse, clazz: Class<T>): T = response.get(clazz)

inline fun <reified T> HttpResponse.get(): T = get(T::class.java)

/** The whole body read as [clazz], for replies whose fields sit beside the error code. */
fun <T> HttpResponse.get2(clazz: Class<T>): T = Constants.gson.fromJson(data, clazz)

/** The envelope's "data" read as a list of [clazz]; null when it is missing or not a list. */
fun <T> HttpResponse.getArray(clazz: Class<T>): List<T>? = try {
    Constants.gson.fromJson<List<T>>(dataJson(), TypeToken.getParameterized(List::class.java, clazz).type)
} catch (e: Exception) {
    null
}

fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.load(resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/**
 * Opens a pushed address: a bottom-tab page (".../index") is selected on the main page, any other
 * route is pushed with its query as parameters.
 */
fun pushJumpRouterByUrl(service: OnBottomNavigationSelected, url: String) {
    val path = url.split("?")[0]
    if (path.endsWith("/index")) {
        service.switchFragment(path)
    } else {
        KueRouter.pushUri(url)
    }
}
