package com.bravavik.android.we

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object a_2 {
    /** The JSON converter on [gson]. */
    @JvmStatic
    fun g(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)
}
