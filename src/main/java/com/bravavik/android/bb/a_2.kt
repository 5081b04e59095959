package com.bravavik.android.bb

import data.BaseApiResponse
import data.CircleInfo
import retrofit2.http.POST

/**
 * The circle-reward call of the video page (same endpoint as ApiService.getCircleReward).
 */
interface a_2 {
    @POST("video/circle/getReward")
    suspend fun a(): BaseApiResponse<CircleInfo>
}
