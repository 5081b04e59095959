/*
 * Shows the splash screen at route "/app/splash" and decides where the app goes next. When the
 * fragment first becomes visible it starts push, registers a listener for device qid updates,
 * prepares the mine service and preloads the "in_kaiping2" ad config. It then makes sure a user
 * token exists before calling init. If there is no token, a temporary user is created on the IO
 * dispatcher. If there is a token, the token status is refreshed through MainViewModel. init
 * always ends in jumpNext, which returns to the previous page on a hot start or replaces this page
 * on a cold start.
 */
package com.ys.peaswalk.component

import ad.AdViewFactory
import ad.repository.AdConfigManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.MyApplication
import app.SysNotifyReceiver
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.config.LauncherFacade
import com.bravavik.android.device.DeviceRepository
import com.bravavik.android.hotstart.HotStartBridge
import com.umeng.analytics.MobclickAgent
import com.ys.peaswalk.R
import com.ys.peaswalk.viewmodule.MainViewModel
import com.zm.common.BaseApplication
import com.zm.common.BaseFragment
import com.zm.common.livedata.HotStartLiveData
import com.zm.common.router.KueRouter
import com.zm.common.util.AndroidExecutor
import com.zm.common.util.LogUtils
import configs.APP_MAIN
import configs.Constants
import configs.TokenHelper
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import service.IMineService

@Route(path = "/app/splash")
class SplashFragment : BaseFragment() {

    /**
     * Injected by ARouter from the route arguments and read only in jumpNext. It stays false
     * unless the caller passes it, so the cold-start branch is the default.
     */
    @JvmField
    @Autowired
    var isHotstartBack: Boolean = false

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(MainViewModel::class.java)
    }

    private val executor by lazy {
        AndroidExecutor()

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    /**
     * With an empty token, a failed initUserTemp only shows a toast and never calls init, so the
     * user stays on the splash screen.
     */
    private fun canJumpNext() {
        val token = TokenHelper.getToken(BaseApplication.app)
        if (token.isEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                val recods = KueRouter.service<IMineService>("/mine/service").initUserTemp()
                if (recods) {
                    executor.execute {
                        init()
                    }
                } else {
                    executor.execute {
                        toast("初始化用户信息失败，请稍后再试！")
                    }
                }
            }
        } else {
            // The observer is registered before triggerRefresh so the refresh result is not
            // missed. init runs on every emission, whatever its value.
            viewModel.tokenStatus.observe(this, Observer {
                init()
            })
            viewModel.triggerRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the token observer added in canJumpNext so init cannot run after the view is
        // gone.
        viewModel.tokenStatus.removeObservers(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SplashFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("SplashFragment")
    }

    /**
     * 初始化
     */
    private fun init() {
        viewModel.initLevel()
        jumpNext(SysNotifyReceiver.pendingPath)
    }

    private fun initView() {
        viewModel.initPush()
        jumpFragment()
    }

    private fun jumpFragment() {
        DeviceRepository.addQidListener(object : DeviceRepository.QidListener {
            // The update is handled only when the update succeeded and the qid is non-empty; in
            // every other case the callback does nothing.
            override fun onQIDUpdate(updateSuccess: Boolean, result: Map<String, String>) {
                val qid = result["qid"]
                LogUtils.tag("DeviceTag").d("result= $result,update=$updateSuccess}")
                if (!qid.isNullOrEmpty() && updateSuccess) {
                    GlobalScope.launch {
                        AdConfigManager.config(true)
                    }

                    //qid更新后，通知Myapplication中换掉qid
                    LiveEventBus.get("key_myapplication_qid_change", java.lang.Boolean.TYPE)
                        .post(true)

                    LogUtils.debug("LAUNCHER","syncDevice渠道回写"+LauncherFacade.isLocked())

                    //qid更新后，通知刷新页面。
                    LiveEventBus.get("page_value_update", Boolean::class.java).post(true)
                }
            }

        })

        //初始化用户信息工具
        KueRouter.init("/mine/service")
        //启动的时候尝试去拉取聚合广告
        AdConfigManager.preLoadSSPConfig("in_kaiping2")
        // Runs last, after the listener and the mine service are set up, because the empty-token
        // branch uses that service.
        canJumpNext()
    }

    /**
     * For example, on a hot start with an empty path, review state off and reportLaunch() not 0,
     * the ad is preloaded before going back. On a cold start, review state on, a non-empty path or
     * reportLaunch() == 0 each lead straight to APP_MAIN; otherwise the route goes to
     * "/app/splashAd".
     */
    private fun jumpNext(path: String) {
        if (isHotstartBack) {
            if (!Constants.DYNAMIC_REVIEW_STATE && path.isEmpty() && MyApplication.reportLaunch() != 0) {
                AdViewFactory.preLoad()
            }
            router.back()
            //热启动才会走这个流程
            postIntentTask()
            LiveEventBus.get("play_video", Boolean::class.java).post(true)
        } else {
            if (Constants.DYNAMIC_REVIEW_STATE || path.isNotEmpty() || MyApplication.reportLaunch() == 0) {
                router.replace(APP_MAIN)
            } else {
                AdViewFactory.preLoad()
                router.replace("/app/splashAd")
            }
        }
    }

    private fun postIntentTask() {
        val ac = activity
        // Only a host activity that implements HotStartBridge can supply a pending intent; with
        // any other host nothing is posted.
        if (ac != null && ac is HotStartBridge) {
            HotStartLiveData.postValue(true)
            val intent = ac.consumeIntentTask()
            LogUtils.tag("startTrack").i("SplashFragment postIntentTask intent=${intent == null}")
            // A null intent means there is no pending jump, so only the HotStartLiveData signal is
            // sent.
            if (intent != null) {
                //有跳转任务
                LiveEventBus.get<Any>("PUSHGO").post(intent)
            }

        }
    }
}
