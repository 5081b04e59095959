/*
 * Keeps the app's single local user record in step with the server, covering guest setup, phone
 * login, WeChat login and binding, phone binding, account deletion and logout back to guest. Most
 * server calls go through getHttp(Kue.kue) with a request closure. Some methods use the reply
 * returned by post or get directly, while others hand this repository to the closure. Each
 * successful login or guest setup clears the userInfoDao table, inserts the new record and then
 * notifies observers through liveData, UserLiveData and the other LiveData objects. WeChat flows
 * first exchange an OAuth code with OkHttp for an openid and access token, then pass both to
 * sendToServer or sendToServerForBind.
 */
package com.ys.module.mine.repository

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.android.sdk.report.BaseReportSDK
import com.jeremyliao.liveeventbus.core.Observable
import com.bravavik.android.config.d
import com.bravavik.android.eventbus.b
import com.bravavik.android.xe.a_2
import com.ys.module.mine.component.DeleteTipsDialog
import com.ys.module.mine.service.MineService
import com.zm.common.BaseActivity
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import configs.Constants
import configs.get
import configs.getErrorCode
import configs.getHttp
import configs.getSp
import data.BaseEntity
import data.UserInfoEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.LoginLiveData
import livedata.RedpacketLiveData
import livedata.UserLiveData
import livedata.WxBindStateLiveData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import repository.UserDatabase
import service.IQueryBalanceService
import java.io.IOException

/**
 ** description 用户信息仓库
 */
class UserInfoRepository(internal val liveData: Observable<UserInfoEntity>) {
    private val queryBalanceService: IQueryBalanceService? = ARouter.getInstance().navigation(IQueryBalanceService::class.java)

    /**
     * Creates a guest only when no online user is stored. Any Throwable, including database or
     * JSON errors from initTourist, is printed and swallowed, so the caller gets no signal.
     */
    fun initUser() {
        try {
            if (database.userInfoDao().getOnlineUser() == null) {
                // 表示第一次启动
                initTourist()
            }
        } catch (e:Throwable){
            e.printStackTrace()
        }
    }

    /**
     * Creates a fresh guest even if a user already exists, and returns true only when the server
     * reply parsed to a UserInfoEntity.
     */
    fun initUserTemp():Boolean{
       return initTourist()
    }

    /**
     ** description 初始化用户信息
     */
    private fun initTourist():Boolean {
        // A null body or a failed parse leaves data null, so nothing is stored and the method
        // returns false.
        val bodyData = getHttp(Kue.kue).post(UserInfoRepositoryInitTouristItClosure)
        var data: UserInfoEntity? = null
        bodyData?.let {
            data = it.get(UserInfoEntity::class.java)
        }
        if (data != null) {
            data?.run {
                // member 0 marks a guest, since logOutToTourist treats member 1 as a formal user.
                // online 1 lets getOnlineUser find this record later.
                data?.member = 0
                data?.online = 1
                MineService.updateUserInfo(this)
                // Clearing the table first leaves the new guest as the only stored row.
                database.userInfoDao().deleteAll()
                database.userInfoDao().insert(this)

                liveData.post(this)
                b.b(false)
                UserLiveData.postValue(0)
                //主动刷新首页信息
                val refreshRWXI = getSp(Kue.kue).getBoolean("refreshRWXI", false)
                val invitationCode: String? = getSp(Kue.kue).getString("invitationCode", "")
                if (!invitationCode.isNullOrEmpty()) {
                    // A malformed stored string makes JSONObject throw here, and the exception
                    // leaves initTourist to its caller.
                    val rwxi = JSONObject(invitationCode?:"")
                    if (refreshRWXI) {
                        val editor = getSp(Kue.kue).edit()
                        editor.putBoolean("refreshRWXI", false)
                        editor.apply()
                        // The coroutine runs on GlobalScope's default dispatcher, so the network
                        // report runs off the caller's thread and is not tied to any screen
                        // lifecycle.
                        GlobalScope.launch {
                            // 判断是否 有数值,如果写了id,那么刷新首页
                            val entity = postRewardWXInvitation(rwxi)
                            entity?.run {
                                // Only errorCode 0 refreshes the red packet data and sets
                                // refreshFlags to true. Other codes are just logged.
                                if (errorCode == 0) {
                                    RedpacketLiveData.refreshRedpacket()
                                    val editor = getSp(Kue.kue).edit()
                                    editor.putBoolean("refreshFlags", true)
                                    editor.apply()
                                }
                                a_2.q("OpenInstall").d("获取返回参数:${this.errorCode} & ${this.errorMessage}")
                            }
                        }
                    }
                } else {
                    val editor = getSp(Kue.kue).edit()
                    editor.putBoolean("refreshRWXI", false)
                    editor.apply()
                }
            }
            return true
        }
        return false
    }
    /**
     ** description 返回当前用户信息
     */
    fun getUserInfo(): LiveData<UserInfoEntity> {
        // Returns the LiveData at once, and the closure fills it in when the request finishes. The
        // cast lets the closure post a null value.
        val userInfoEntityData = MutableLiveData<UserInfoEntity>()
        getHttp(Kue.kue).post(UserInfoRepositoryGetUserInfoClosure(userInfoEntityData as MutableLiveData<UserInfoEntity?>))
        return userInfoEntityData
    }

    /**
     ** description  登录
     */
    fun phoneLogin(phoneNumber: String, safeCode: String) {
        getHttp(Kue.kue).post(UserInfoRepositoryPhoneLoginClosure(this,phoneNumber, safeCode))
    }

    /**
     * Opened on first access, which is usually the first initUser call. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    val database: UserDatabase by lazy(UserInfoRepositoryDatabaseClosure2)
    /**
     * One dialog instance is reused for every deleted-account notice.
     */
    private val deleteDialog = DeleteTipsDialog.newInstance()

    /**
     ** description 显示账号已注销提示
     */
    internal fun showDeleteDialog() {
        // Dismissing an already added dialog first avoids the IllegalStateException that show
        // raises for an added fragment. Failures such as a missing activity or saved state are
        // ignored.
        try {
            if (deleteDialog.isAdded) {
                deleteDialog.dismissAllowingStateLoss()
            }
            deleteDialog.tips = "该账号已注销，如有疑问请联系在线客服"
            deleteDialog.show(
                BaseActivity.activity.supportFragmentManager,
                "shoesAddition"
            )
        } catch (throwable:Throwable){
        }
    }
    /**
     ** description  用户删除
     */
    fun userDelete() {
        getHttp(Kue.kue).post(UserInfoRepositoryUserDeleteClosure(this))
    }

    /**
     ** description  登录 发送短信
     */
    fun sendCode(phoneNumber: String) {
        getHttp(Kue.kue).post(UserInfoRepositorySendCodeClosure(phoneNumber))
    }
    /**
     ** description 微信登录
     */
    fun loginByWechat(code: String) {
        // HttpUrl.parse returns null for an unparsable URL, and !! then throws on the calling
        // thread before any LoginLiveData value is posted.
        val httpUrl: HttpUrl = HttpUrl.parse(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=&secret=&code=" +
                    code + "&grant_type=authorization_code"
        )!!
        val builder: HttpUrl.Builder = httpUrl.newBuilder()

        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url(builder.build())
            .get()
            .build()
        val call: Call = client.newCall(request)

        // LoginLiveData uses 0 for started, 2 for failed and 1 for succeeded, with 1 posted in
        // sendToServerForBind.
        LoginLiveData.postValue(0)

        // OkHttp runs these callbacks on a background thread, so UI state changes use postValue.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("loginByWechat", e.message)
                ToastUtils.toast("登录失败，请求微信错误")
                LoginLiveData.postValue(2)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.body() != null) {
                        val responseBody = JSONObject(response.body()?.string())
                        // getString throws when a key is missing, for example in an error reply.
                        // The catch below turns that into state 2 with a toast.
                        val openId = responseBody.getString("openid")
                        val accessToken =
                            responseBody.getString("access_token")
                        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                            sendToServer(openId, accessToken)
                            Constants.WX_OPENID = openId
                            Constants.WX_ACCESS_TOKEN = accessToken
                        }else{
                            ToastUtils.toast("登录失败，微信openId或accessToken为null")
                            LoginLiveData.postValue(2)
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    ToastUtils.toast("登录失败，微信数据解析失败")
                    LoginLiveData.postValue(2)
                }
            }
        })
    }

    /**
     ** description 微信绑定
     */
    fun bindWechat(code: String, type: String) {
        val httpUrl: HttpUrl = HttpUrl.parse(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=&secret=&code=" +
                    code + "&grant_type=authorization_code"
        )!!
        val builder: HttpUrl.Builder = httpUrl.newBuilder()

        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url(builder.build())
            .get()
            .build()
        val call: Call = client.newCall(request)

        // Same code exchange as loginByWechat, except that failures are silent, no login state is
        // posted, and type is forwarded to the bind request.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.body() != null) {
                        val responseBody = JSONObject(response.body()?.string())
                        val openId = responseBody.getString("openid")
                        val accessToken =
                            responseBody.getString("access_token")
                        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                            sendToServerForBind(openId, accessToken, type)
                            Constants.WX_OPENID = openId
                            Constants.WX_ACCESS_TOKEN = accessToken
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }

    fun getContractQQ(): String {
        val httpResult = getHttp(Kue.kue).get(UserInfoRepositoryGetContractQQItClosure)
        // A null result compares as null, not 0, so it takes the fallback string. A body whose
        // data is not valid JSON throws out of this method.
        val qq = if ((httpResult?.getErrorCode() ?: null) == 0) {
            val json = JSONObject(httpResult?.data)
            val qqs = json.getString("data")
            qqs
        } else {
            "qq:100000000"
        }
        return qq
    }

    fun sendToServer(openId: String, accessToken: String) {
        getHttp(Kue.kue).post(UserInfoRepositorySendToServerClosure(this,openId, accessToken))
    }

    /**
     ** description 绑定手机号
     */
    fun bindPhoneNumber(phoneNumber: String, code: String): BaseEntity? {
        // Returns null when there is no body. Constants.BIND_PHONE is updated only when errorCode
        // is 0.
        val bodyData = getHttp(Kue.kue).post(UserInfoRepositoryBindPhoneNumberItClosure(phoneNumber, code))
        val entity: BaseEntity? = bodyData?.get(BaseEntity::class.java)
        if (entity?.errorCode == 0) {
            Constants.BIND_PHONE = phoneNumber
        }
        return entity
    }
    /**
     ** description 上报填写的邀请码
     */
    fun postRewardWXInvitation(rwxi:JSONObject):BaseEntity?{
        // Returns null when the key is absent, the code is empty, no response arrives, or an
        // Exception is thrown. A response that fails to parse also yields null.
        var entity: BaseEntity? = null
        try {
            if (rwxi.has("invitationCode")) {
                val invitationCode = rwxi.getString("invitationCode")
                if (invitationCode.length > 0) {
                    a_2.q("OpenInstall").d("用户填写别人的邀请码完成任务:${invitationCode}")
                    val response = getHttp(Kue.kue).post(UserInfoRepositoryPostRewardWXInvitationItClosure(invitationCode))
                    a_2.q("OpenInstall").d(response?.data)
                    response?.run {
                        entity = get(BaseEntity::class.java)
                        return entity
                    }
                }
            }
        } catch (e:java.lang.Exception){
            a_2.q("OpenInstall").e(e)
        }
        return null
    }

    fun logOutToTourist(){
        // Only formal members, meaning member 1, are logged out, and a stored guest is left as it
        // is. initTourist then deletes all rows anyway and inserts a new guest.
        GlobalScope.launch {
            try {
                database.userInfoDao().getOnlineUser()?.run{
                    if(this.member == 1){
                        //如果是正式用户，则删除本地用户并恢复为游客
                        database.userInfoDao().deleteById(Constants.UID)
                        LogUtils.debug("DragRedPacketManage","退出登录")
                        initTourist()
                        RedpacketLiveData.refreshRedpacket()
                        RedpacketLiveData.refreshRedpacket()
                    }
                }
            } catch (e:Throwable){
                e.printStackTrace()
                LogUtils.debug("DragRedPacketManage","退出登录"+e.message)
            }
        }
    }

    /**
     * The reply is parsed as a UserInfoEntity, but only its errorCode is used. On success the
     * passed entity is promoted to an online member and stored as the only row.
     * WxBindStateLiveData receives the result even when it is null or failed.
     */
    fun sendToServerForBind(userInfoEntity:UserInfoEntity,openId: String, accessToken: String,type:String) : BaseEntity? {
        val bodyData = getHttp(Kue.kue).post(UserInfoRepositorySendToServerForBindItClosure(openId,accessToken,type))
        val entity: BaseEntity? = bodyData?.get(UserInfoEntity::class.java)
        if (entity?.errorCode == 0) {
            Constants.BIND_WX = openId
            userInfoEntity.online = 1
            userInfoEntity.member = 1
            MineService.updateUserInfo(userInfoEntity)
            userInfoEntity.need_bind_phone = false
            database.userInfoDao().deleteAll()//去掉原来的数据库
            database.userInfoDao().insert(userInfoEntity)
            b.b(true)
            liveData.post(userInfoEntity)
            UserLiveData.postValue(0)
            LoginLiveData.postValue(1)
            BaseReportSDK.onOneEvent("wxqx", "bd", emptyList());
            d.a.t(603)
            ToastUtils.toast("登录成功")
        }
        WxBindStateLiveData.postValue(entity)
        return entity
    }

    /**
     ** description 绑定微信
     */
    fun sendToServerForBind(openId: String, accessToken: String,type:String) : BaseEntity? {
        // Unlike the overload above, this version only records Constants.BIND_WX on success and
        // stores no user. The event report and the d.a.t call run whatever the outcome.
        val bodyData = getHttp(Kue.kue).post(UserInfoRepositorySendToServerForBindItClosure2(openId,accessToken,type))
        var entity: BaseEntity? = null
        bodyData?.run {
            entity = get(UserInfoEntity::class.java)
        }
        if (entity?.errorCode == 0) {
            Constants.BIND_WX = openId
        }
        WxBindStateLiveData.postValue(entity)
        BaseReportSDK.onOneEvent("wxqx", "bd", emptyList());
        d.a.t(603)
        return entity
    }
}
