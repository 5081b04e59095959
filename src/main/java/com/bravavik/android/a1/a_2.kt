package com.bravavik.android.a1

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * How [com.agile.frame.network.NetworkApi] builds its clients: the app adjusts the OkHttp and
 * Retrofit builders (timeouts, converters) by overriding these.
 */
open class a_2 {
    open fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    open fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder = builder
}
