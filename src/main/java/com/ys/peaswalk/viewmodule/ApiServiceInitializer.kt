/*
 * Supplies an ApiService when invoked, asking the shared NetworkApi to build one for a fixed base
 * address.
 */
package com.ys.peaswalk.viewmodule

import com.agile.frame.network.NetworkApi
import com.bravavik.android.api.ApiService

object ApiServiceInitializer: ()-> ApiService {
    override fun invoke(): ApiService {
        return NetworkApi.instance.getApi(ApiService::class.java, "https://api.example/")
    }
}
