/*
 * Receives a routing result or failure. Both methods take a nullable map and exception and are
 * marked @WorkerThread.
 */
package com.bravavik.android.routing

import androidx.annotation.WorkerThread

interface RoutingCallback {
    /**
     * 分流计算完成
     *
     * @param routingInfo      分流信息
     */
    @WorkerThread
    fun onComplete(routingInfo: Map<String, String>?, exception: Exception?)

    /**
     * 计算过程出现错误
     */
    @WorkerThread
    fun onError(routingInfo: Map<String, String>?, exception: Exception?)
}
