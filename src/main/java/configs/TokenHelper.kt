package configs

import android.content.Context
import com.zm.common.Kue

/**
 * The session token, kept in Kue's preferences ("GLOBAL_SP") under "SAVE_TOKEN" without its
 * "Bearer " prefix.
 */
object TokenHelper {
    private const val KEY = "SAVE_TOKEN"

    /** The token as the Authorization header carries it, or "" when there is none. */
    fun getToken(context: Context): String {
        val token = getTokenWithoutBearer(context)
        return if (token.isEmpty()) "" else "Bearer $token"
    }

    fun getTokenWithoutBearer(context: Context): String =
        context.getSharedPreferences(Kue.SP_NAME, Context.MODE_PRIVATE).getString(KEY, "") ?: ""

    fun saveToken(context: Context, token: String) {
        context.getSharedPreferences(Kue.SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY, token).apply()
    }
}
