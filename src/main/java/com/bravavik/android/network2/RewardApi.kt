/*
 * Declares reward, task, box, circle and withdrawal endpoints as a Retrofit service. Each suspend
 * method is one POST relative to the client's base URL, and it returns its payload wrapped in
 * BaseApiResponse. Input is sent in one of two ways: @FormUrlEncoded methods send named @Field
 * values as a form body, and @Body methods send a RequestBody built by the caller unchanged. For
 * @Body methods, the caller sets the content type and encoding.
 */
package com.bravavik.android.network2

import com.ys.module.mine.model.LoginDayModel
import com.ys.module.mine.model.WithdrawList
import com.ys.module.mine.model.WithdrawTaskConfigDetailModel
import com.ys.module.mine.model.WithdrawUpTotalConfig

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

interface RewardApi  {
    /**
     * The request body is passed through as built, and Any leaves the response data untyped.
     */
    @POST("video/partner/withdraw/add")//提交合伙人提现申请
    suspend fun addPartnerWithdraw(
        @Body request: RequestBody
    ): BaseApiResponse<Any>

    @POST("video/circle/getReward")
    suspend fun getCircleReward(): BaseApiResponse<CircleInfo>

    @FormUrlEncoded
    @POST("video/circle/receiveReward")
    suspend fun receiveCircleReward(@Field("type") type: String): BaseApiResponse<CircleInfo>

    @POST("common/user/active_days")
    suspend fun getActiveDays(): BaseApiResponse<LoginDayModel>

    @POST("video/userActiveDay")
    suspend fun getUserActiveDay(): BaseApiResponse<UserActivityDayEntity>

    @POST("video/task/getTasks")
    suspend fun getTasks(): BaseApiResponse<List<TaskEntity>>
    /** 领取奖励 **/
    @FormUrlEncoded
    @POST("video/task/receiveTaskRewards")
    suspend fun receiveTaskRewards(@Field("type") type: String, @Field("task_id") task_id: Int): BaseApiResponse<CircleInfo>
    /**
     * The caller builds params, so the fields and content type are not fixed here.
     */
    @POST("common/redCoin/userGetRedCoin")
    suspend fun userGetRedCoin(@Body params: RequestBody): BaseApiResponse<UserGetRedCoinEntity>
    /**
     * The data is a bare String rather than an object.
     */
    @POST("common/invite_url")
    suspend fun getInviteUrl(): BaseApiResponse<String>

    @POST("video/getWithdrawUpTotalConfig")
    suspend fun getWithdrawUpTotalConfig(): BaseApiResponse<List<WithdrawUpTotalConfig>>

    @POST("video/getWithdrawTaskConfig")
    suspend fun getWithdrawTaskConfig(): BaseApiResponse<List<WithdrawTaskConfigDetailModel>>

    @POST("video/box/getInfo")
    suspend fun getBoxInfo(): BaseApiResponse<BoxInfoEntity>

    @POST("video/box/receiveReward")
    suspend fun receiveBoxReward(): BaseApiResponse<ReceiveRewardEntity>

    @POST("ciCommon/red_ci/withdraw/list/v2")
    suspend fun getWithdrawList(): BaseApiResponse<List<WithdrawList>>

    @POST("video/redCiWithdraw")
    suspend fun submitRedCiWithdraw(@Body request: RequestBody): BaseApiResponse<Any>
}
