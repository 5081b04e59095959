package com.zm.common.repository.http.okhttp

import android.os.Handler
import android.os.Looper
import configs.TokenHelper
import com.zm.common.Kue
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Kue's HTTP client on OkHttp. A request is described by a [RequestWrapper] block: path (`url`,
 * relative to `baseURL`), parameters (`data`), `headers`, `synch`, and the `then`/`catch`
 * callbacks. Synchronous requests run on the calling thread and return the response (null on
 * failure); asynchronous ones return null and call back on the main thread.
 *
 * The session token travels as `Authorization: Bearer <token>`; a token the backend sends back in
 * the `Authorization` response header is stored for later requests.
 */
class KueOkHttp(private val defaultBaseURL: String) {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    private val mainHandler = Handler(Looper.getMainLooper())

    class RequestWrapper(var baseURL: String) {
        var url: String = ""
        var data: Map<String, Any> = emptyMap()
        var headers: Map<String, String> = emptyMap()
        var synch: Boolean = false
        var isSynch: Boolean
            @JvmName("isSynchValue") get() = synch
            @JvmName("setSynchValue") set(value) { synch = value }

        internal var onSuccess: ((HttpResponse) -> Unit)? = null
        internal var onError: ((Throwable) -> Unit)? = null

        @JvmName("setUrlValue")
        fun setUrl(url: String) { this.url = url }

        @JvmName("setDataValue")
        fun setData(data: Map<String, Any>) { this.data = data }

        @JvmName("setHeadersValue")
        fun setHeaders(headers: MutableMap<String, String>) { this.headers = headers }

        infix fun then(block: (HttpResponse) -> Unit) { onSuccess = block }

        fun catch(block: (Throwable) -> Unit) { onError = block }

        fun catch_(block: (Throwable) -> Unit) { onError = block }
    }

    fun post(block: RequestWrapper.() -> Unit): HttpResponse? = execute("POST", block)

    fun get(block: RequestWrapper.() -> Unit): HttpResponse? = execute("GET", block)

    private fun execute(method: String, block: RequestWrapper.() -> Unit): HttpResponse? {
        val wrapper = RequestWrapper(defaultBaseURL).apply(block)
        val call = try {
            client.newCall(buildRequest(method, wrapper))
        } catch (e: Exception) {
            fail(wrapper, e)
            return null
        }
        if (wrapper.synch) {
            return try {
                val response = call.execute().use { read(it) }
                wrapper.onSuccess?.invoke(response)
                response
            } catch (e: IOException) {
                wrapper.onError?.invoke(e)
                null
            }
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(wrapper, e)

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { read(it) }
                } catch (e: IOException) {
                    fail(wrapper, e)
                    return
                }
                mainHandler.post { wrapper.onSuccess?.invoke(result) }
            }
        })
        return null
    }

    private fun fail(wrapper: RequestWrapper, e: Exception) {
        if (wrapper.synch) wrapper.onError?.invoke(e) else mainHandler.post { wrapper.onError?.invoke(e) }
    }

    private fun buildRequest(method: String, wrapper: RequestWrapper): Request {
        val target = if (wrapper.url.startsWith("http")) wrapper.url
        else wrapper.baseURL.trimEnd('/') + "/" + wrapper.url.trimStart('/')
        val builder = Request.Builder()
        val contentType = wrapper.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value ?: ""
        wrapper.headers.forEach { (k, v) -> if (!k.equals("Content-Type", true)) builder.header(k, v) }
        val token = TokenHelper.getToken(Kue.kue.context)
        if (token.isNotEmpty()) builder.header("Authorization", token)

        if (method == "GET") {
            val url = HttpUrl.get(target).newBuilder()
            wrapper.data.forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
            return builder.url(url.build()).get().build()
        }
        val body = when {
            contentType.startsWith("application/json") ->
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), JSONObject(wrapper.data).toString())
            contentType.startsWith("multipart/") -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                wrapper.data.forEach { (k, v) ->
                    if (v is File) addFormDataPart(k, v.name, RequestBody.create(MediaType.get("application/octet-stream"), v))
                    else addFormDataPart(k, v.toString())
                }
            }.build()
            else -> FormBody.Builder().apply { wrapper.data.forEach { (k, v) -> add(k, v.toString()) } }.build()
        }
        return builder.url(target).post(body).build()
    }

    private fun read(response: Response): HttpResponse {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()} ${response.request().url()}")
        response.header("Authorization")?.takeIf { it.isNotBlank() }?.let {
            TokenHelper.saveToken(Kue.kue.context, it.removePrefix("Bearer "))
        }
        return HttpResponse(response.code(), response.body()?.string() ?: "")
    }
}
