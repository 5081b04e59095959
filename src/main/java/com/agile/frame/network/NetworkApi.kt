package com.agile.frame.network

import com.bravavik.android.a1.a_2
import com.bravavik.android.http.HttpCallAdapterFactory
import com.bravavik.android.http.JsonBodyConverterFactory
import com.google.gson.Gson
import com.zm.common.BaseApplication
import configs.TokenHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes Retrofit services: one client per base URL, built through the [config] hooks, with JSON
 * conversion by Gson. Requests carry the session token as the core HTTP client sends it
 * (`Authorization: Bearer <token>`).
 */
class NetworkApi private constructor() {

    private val clients = HashMap<String, Retrofit>()

    @Synchronized
    fun <T> getApi(service: Class<T>, baseUrl: String): T {
        val retrofit = clients.getOrPut(baseUrl) {
            val http = config.setHttpClientBuilder(OkHttpClient.Builder()).addInterceptor { chain ->
                val token = TokenHelper.getToken(BaseApplication.app)
                chain.proceed(if (token.isEmpty()) chain.request() else chain.request().newBuilder().header("Authorization", token).build())
            }.build()
            config.setRetrofitBuilder(Retrofit.Builder().baseUrl(baseUrl).client(http)
                .addConverterFactory(JsonBodyConverterFactory()).addCallAdapterFactory(HttpCallAdapterFactory()))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
        }
        return retrofit.create(service)
    }

    companion object {
        private val api by lazy { NetworkApi() }

        /** The app's builder settings; the application sets its own at start-up. */
        @JvmStatic
        var config: a_2 = a_2()

        val instance: NetworkApi
            @JvmName("instanceValue") get() = api

        fun getInstance(): NetworkApi = api

        fun instance(): NetworkApi = api
    }
}
