package com.jp.friendofapp.Utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.WebSettings
import com.pelvivel.detection.Consts
import com.pelvivel.detection.utils.Encoder
import com.pelvivel.detection.utils.NetUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object HttpUtils {

    // values decoded from obfuscated bytes when the object is loaded
    val primaryText: String = decodeText(byteArrayOf(58, -74, -121, 99), 4)

    val secondaryText: String = decodeText(byteArrayOf(-88, -53, -86, 117, 98, -1, -125), 7)

    private val timeout: Int = 30_000

    /**
     * This is lazy so SDKInitializer.context is read on the first request, not when the object
     * loads.
     */
    private val ua: String by lazy {
        buildUserAgent(SDKInitializer.context)
    }

    // RC4 keyed with the decimal text of the given number
    private fun decodeText(data: ByteArray, key: Int): String {
        // The key is the decimal text of the number, so 4 gives the one byte "4" and 7 gives "7".
        val keyBytes = key.toString().toByteArray(Charsets.UTF_8)
        var state: ByteArray? = ByteArray(256) { it.toByte() }
        // The decimal text of an Int always has at least one character, so this branch always
        // runs.
        if (keyBytes.isNotEmpty()) {
            var j = 0
            var k = 0
            for (i in 0..255) {
                j = ((keyBytes[k].toInt() and 0xff) + (state!![i].toInt() and 0xff) + j) and 0xff
                val tmp = state[i]
                state[i] = state[j]
                state[j] = tmp
                k = (k + 1) % keyBytes.size
            }
        } else {
            state = null
        }

        // The output has the same length as the input. The state is rebuilt on every call, so each
        // string decodes on its own.
        val out = ByteArray(data.size)
        var i = 0
        var j = 0
        for (n in data.indices) {
            i = (i + 1) and 0xff
            j = ((state!![i].toInt() and 0xff) + j) and 0xff
            val tmp = state[i]
            state[i] = state[j]
            state[j] = tmp
            val t = ((state[i].toInt() and 0xff) + (state[j].toInt() and 0xff)) and 0xff
            out[n] = (state[t].toInt() xor data[n].toInt()).toByte()
        }
        // The decoded bytes are read with Encoder.charset(), not a fixed charset.
        return String(out, Encoder.charset())
    }

    private fun buildUserAgent(context: Context): String {
        var agent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                System.getProperty("http.agent")
            }
        } else {
            System.getProperty("http.agent")
        }
        if (agent.isNullOrEmpty()) {
            agent = System.getProperty("http.agent")
        }

        val buffer = StringBuffer()
        var i = 0
        // This needs either the WebView agent or the http.agent property to be non-null.
        val length = agent!!.length
        while (i < length) {
            val ch = agent[i]
            if (ch.code > 0x1F && ch.code < 0x7F) {
                buffer.append(ch)
            } else {
                buffer.append(String.format("\\u%04x", ch.code))
            }
            i++
        }
        return buffer.toString()
    }

    data class Ressponse(
        val responseCode: Int,
        val responseData: ByteArray
    )

    private fun postRequest(
        uri: Uri,
        headers: Map<String, String>,
        payload: ByteArray
    ): Ressponse {
        val targetUrl = URL(uri.toString())
        val conn = targetUrl.openConnection() as HttpURLConnection

        return conn.run {
            requestMethod = "POST"
            doOutput = true
            doInput = true
            useCaches = false
            connectTimeout = timeout

            val connectionKey = "Connection"
            val connectionValue = "close"
            val keepAliveKey = "http.keepAlive"
            val keepAliveValue = "false"

            val sdkInt = Build.VERSION.SDK_INT
            // Above API 13, keep-alive is turned off with the Connection: close header; older
            // versions use the http.keepAlive property name instead.
            if (sdkInt > 13) {
                setRequestProperty(connectionKey, connectionValue)
            } else {
                setRequestProperty(keepAliveKey, keepAliveValue)
            }

            val uaKey = "User-Agent"
            setRequestProperty(uaKey, ua)

            // Caller headers are set after the defaults, so a caller can override Connection or
            // User-Agent.
            headers.forEach { (k, v) -> setRequestProperty(k, v) }

            // use closes the stream even if the write throws.
            outputStream.use { out ->
                out.write(payload)
                out.flush()
                out.close()
            }

            val status = responseCode
            // For a status of 400 or above, HttpURLConnection throws when the body is read, so
            // those calls end in onFailure with an exception rather than returning a Ressponse.
            val body = inputStream.use { it.readBytes() }

            disconnect()
            Ressponse(status, body)
        }
    }

    fun postDataFromUrl(
        destination: String,
        headers: Map<String, String>,
        payload: ByteArray,
        onSuccess: (Ressponse) -> Unit = {},
        onFailure: (Throwable) -> Unit = {}
    ) {
        val uri = Uri.parse(destination)
        // Both callbacks run on the IO dispatcher thread, not the main thread, so callers must
        // switch threads before touching UI.
        GlobalScope.async(Dispatchers.IO) {
            val result = runCatching {
                postRequest(uri, headers, payload)
            }

            result.onFailure { e ->
                onFailure(e)
            }
            result.onSuccess { resp ->
                onSuccess(resp)
            }
        }
    }

    fun report_like(
        payload: ByteArray,
        onSuccess: (NetUtils.ReportResult) -> Unit = {},
        onFailure: (NetUtils.ReportException) -> Unit = {}
    ) {
        val endpoint = Consts.reportUrl()
        val headers = HashMap<String, String>().apply {
            val key = "Content-Type"
            put(key, "application/octet-stream")
        }

        postDataFromUrl(
            endpoint,
            headers,
            payload,
            { response ->
                // maps the raw response to a report result or a report error
                if (response.responseCode == HttpURLConnection.HTTP_OK) {
                    // Only exactly 200 counts as success; any other code that yields a body, such
                    // as 204 or a redirect, goes to onFailure with that code.
                    onSuccess(NetUtils.ReportResult(response.responseData))
                } else {
                    onFailure(NetUtils.ReportException(response.responseCode))
                }
            },
            { e -> onFailure(NetUtils.ReportException(e)) }
        )
    }
}
