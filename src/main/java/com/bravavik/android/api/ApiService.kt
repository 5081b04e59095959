/*
 * Retrofit interface for the circle, task, box, red coin, invite, partner and withdraw endpoints.
 * Every call is a suspend POST that returns BaseApiResponse wrapping that endpoint's payload. Two
 * calls send form-encoded fields, three take a caller-built RequestBody, and the rest send no
 * body.
 */
package com.bravavik.android.api

import com.ys.peaswalk.data.BonusPredictionEntity
import com.ys.peaswalk.data.PartnerInfoEntity
import data.BaseApiResponse
import data.BoxInfoEntity
import data.CircleInfo
import data.ReceiveRewardEntity
import data.TaskEntity
import data.UserActivityDayEntity
import data.UserGetRedCoinEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("video/circle/receiveReward")
    suspend fun receiveCircleReward(@Field("type")type:String):BaseApiResponse<CircleInfo>

    /**
     * Sends type and task_id as form fields. The result is typed as CircleInfo, the same as the
     * circle reward calls.
     */
    @FormUrlEncoded
    @POST("video/task/receiveTaskRewards")
    suspend fun receiveTaskReward(@Field("type")type:String, @Field("task_id")taskId:Int):BaseApiResponse<CircleInfo>

    @POST("video/task/getTasks")
    suspend fun getTasks():BaseApiResponse<List<TaskEntity>>

    @POST("video/userActiveDay")
    suspend fun getUserActiveDay():BaseApiResponse<UserActivityDayEntity>

    @POST("video/circle/getReward")
    suspend fun getCircleReward():BaseApiResponse<CircleInfo>

    @POST("video/box/getInfo")
    suspend fun getBoxInfo():BaseApiResponse<BoxInfoEntity>

    @POST("video/box/receiveReward")
    suspend fun receiveBoxReward():BaseApiResponse<ReceiveRewardEntity>

    /**
     * The RequestBody is sent as given, so the caller decides its content and media type.
     */
    @POST("common/redCoin/userGetRedCoin")
    suspend fun getUserRedCoin(@Body body:RequestBody):BaseApiResponse<UserGetRedCoinEntity>

    @POST("common/invite_url")
    suspend fun getInviteUrl():BaseApiResponse<String>

    @POST("common/partner/info")
    suspend fun getPartnerInfo():BaseApiResponse<PartnerInfoEntity>

    @POST("video/partner/bonusPrediction/list")
    suspend fun getBonusPredictionList():BaseApiResponse<BonusPredictionEntity>

    /**
     * The payload is declared as Any, so no specific entity class is mapped for this response.
     */
    @POST("video/partner/withdraw/add")
    suspend fun addPartnerWithdraw(@Body body: RequestBody):BaseApiResponse<Any>

    @POST("video/redCiWithdraw")
    suspend fun redCashWithdraw(@Body body: RequestBody):BaseApiResponse<Any>


}
