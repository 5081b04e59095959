/*
 * Shows a splash ad and then leaves the screen, either returning to the previous screen on a hot
 * start or replacing it with the main page. onFragmentFirstVisible checks its gates, arms a 6000
 * ms fallback jump, schedules a preload and calls loadSplash. The ad watcher clears mHandler and
 * passes the result through adLiveData to adObserver. adObserver renders the ad and re-arms the
 * jump for the remaining time. Every timed exit runs through mHandler, so clearing it with a null
 * token cancels all of them; an ad close then calls jumpNext directly.
 */
package com.ys.peaswalk.component

import ad.AdPoolFactory
import ad.AdView
import ad.AdViewFactory
import ad.data.AdStatusWatcher
import ad.repository.AdConfigManager
import ad.repository.AdInfo
import ad.view.ks.KsSplashHelper

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManagerHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.i0.b
import com.umeng.analytics.MobclickAgent
import com.ys.peaswalk.R
import com.zm.common.BaseFragment
import com.zm.common.livedata.HotStartLiveData
import com.zm.common.util.LogUtils

import configs.APP_MAIN
import configs.Constants

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.jvm.JvmField

@Route(path = "/app/splashAd")
class SplashAdFragment : BaseFragment() {
    /**
     * Injected by the router; jumpNext uses it to choose between going back and replacing this
     * screen with the main page.
     */
    @Autowired
    @JvmField
    var isHotstartBack: Boolean = false  //是否为热启动返回
    private var adObserver: Observer<AdInfo>? = null
    /**
     * All delayed jumps are posted here, so removeCallbacksAndMessages(null) cancels every pending
     * JumpToNextTask at once.
     */
    val mHandler: Handler = Handler()

    var adView : AdView? = null

    /**
     * Carries the watcher's result to adObserver; postValue delivers it on the main thread.
     */
    private var adLiveData: MutableLiveData<AdInfo> = MutableLiveData()



    /**
     * When the timer fires, the task removes adObserver so a late ad result is not rendered, hides
     * the ad container, and then JumpToNextTask calls jumpNext.
     */
    fun delayJump(time: Long) {
        LogUtils.tag("adlog").i("delay jump , $time")
        mHandler.postDelayed(JumpToNextTask {
            LogUtils.tag("adlog").i("请求加载时长超过6s , 进入开屏")
            // 如果是6s超时了，删除监听器
            adObserver?.let {
                LogUtils.tag("adlog").i("删除广告状态监听")
                adLiveData.removeObserver(it)
            }
            // 隐藏广告视图
            if (view!!.findViewById<FrameLayout?>(R.id.container_splash_ad) != null) {
                val content = view!!.findViewById<FrameLayout>(R.id.container_splash_ad)
                content.visibility = View.GONE
            }

        }
        , time
        )
    }

    /**
     * 跳转下一页
     * 打开主页
     */
    fun jumpNext(){
        // Only logged; it does not affect which navigation path runs.
        val isSaveState = activity?.let { FragmentManagerHelper.getStateSaved(it.supportFragmentManager) } ?: false
        LogUtils.tag("HotStartTag").d("SplashAdFragment jumpNext isHotstartBack :$isHotstartBack isSaveState=$isSaveState")
        // Hot start: signals video playback, pops this screen, then forwards any pending intent.
        // Cold start: preloads ads and replaces this screen with the main page.
        if (isHotstartBack) {
            LiveEventBus.get("play_video",Boolean::class.java).post(true)
            router.back()
            postIntentTask()
        } else {
            AdViewFactory.preLoad()
            router.replace(APP_MAIN)
        }
    }

    /**
     * Runs its extra task first and jumpNext last, so every timed exit ends with the same
     * navigation.
     */
    inner class JumpToNextTask(private val task: () -> Unit = {}) : Runnable {
        override fun run() {
            task()
            jumpNext()
        }
    }


    private fun loadSplash(){
        // Both callbacks measure their cost against this request start time.
        var startTime = SystemClock.elapsedRealtime()
        AdViewFactory.requestSplash("in_kaiping2").watch(object : AdStatusWatcher<AdInfo>() {
            override fun onChanged(value: AdInfo?) {
                LogUtils.tag("adlog").i("广告加载成功 ， 删除延迟消息")
                // This also removes the 6000 ms fallback, so from here the only timer is the one
                // adObserver arms.
                mHandler.removeCallbacksAndMessages(null)
                val costTime = SystemClock.elapsedRealtime() - startTime
                LogUtils.tag("adlog").i("广告加载成功 ， 耗时 ： $costTime")
                LogUtils.tag("adlog").i("剩余进入开屏时间 ： ${6000-costTime}")
                adLiveData.postValue(value)
            }
        }  )

        // The null-safe success check sends a failed or null result straight to jumpNext.
        adObserver = object : Observer<AdInfo> {
            override fun onChanged(value: AdInfo?) {
                if (value?.success == true){
                    adLiveData.removeObservers(this@SplashAdFragment)
                    val content = view!!.findViewById<FrameLayout?>(R.id.container_splash_ad)
                    if (content != null) {
                        KsSplashHelper.wrapper(content, childFragmentManager)
                        adView = AdPoolFactory.loadAd(value, content)
                        AdViewFactory.preLoad()

                    }
                    val costTime = SystemClock.elapsedRealtime() - startTime
                    LogUtils.tag("adlog").i("广告加载成功 2， 耗时 ： ${costTime}")
                    // Worked example: a cost of 1200 gives a delay of 4800. A cost of 4500 gives
                    // 1500, which is raised to 3000, so a rendered ad always gets at least 3 s.
                    var delayTime= 6000-costTime
                    LogUtils.tag("adlog").i("剩余进入开屏时间 2： ${6000-costTime}")
                    if(delayTime < 3000L){
                        delayTime = 3000L
                    }
                    delayJump(delayTime)
                    // Once the ad shows, the timer is cleared and the screen leaves only through
                    // onAdClose.
                    adView?.onAdShow {
                        LogUtils.tag("adlog").i("广告展示了")
                        mHandler.removeCallbacksAndMessages(null)
                    }
                    adView?.onAdClose {
                        LogUtils.tag("adlog").d("广告关闭了")
                        jumpNext()
                    }
                } else {
                    jumpNext()
                }
            }
        }
        // observeForever is not tied to the lifecycle; the delayJump task is what removes this
        // observer.
        adLiveData.observeForever(adObserver!!)
    }

    private fun postIntentTask(){
        // Runs only when the activity is a b. It posts the hot-start flag, takes the pending
        // intent, ends the hot start, and posts the intent on "PUSHGO" if one exists.
        if(activity is b){
            HotStartLiveData.postValue(true)
            val pntent = (activity as b).consumeIntentTask()
            (activity as b).endHotStart()
            LogUtils.tag("startTrack").i("SplashAdFragment postIntentTask intent=${pntent ==null}")
            pntent?.let {intent ->
                LiveEventBus.get<Any>("PUSHGO").post(intent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_splash_ad, container, false)

        return view;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adView?.destroy()
        // Clears pending jumps so that none of them runs after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        LogUtils.tag("startTrack").i("SplashAdFragment onFragmentFirstVisible")
        // In review state the screen goes straight to the main page and skips jumpNext, so no
        // hot-start return happens.
        if(Constants.DYNAMIC_REVIEW_STATE) {
            router.replace(APP_MAIN)
            return
        }

        if(AdConfigManager.hasBlackConfig()){
            LogUtils.tag("SplashAdToMain").i("黑名单")
            jumpNext()
            return
        }

        //没预请求到广告脚本，直接进
        if (!AdConfigManager.hasValidScripts("in_kaiping2")) {
            jumpNext()
            return
        }
        //说明有广告脚本，设置超时跳转
        delayJump(6000L)
        //4秒后开启预加载
        GlobalScope.launch {
            delay(4000L)
            LogUtils.tag("adlog").i("4s后开启预加载")
            AdViewFactory.preLoad()
        }
        //请求广告，加载
        loadSplash()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Both keys are consumed, so the splash cannot be left by key press.
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
        // Pairs with onPageStart in onResume for page tracking.
        MobclickAgent.onPageEnd(SplashAdFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        MobclickAgent.onPageStart(SplashAdFragment::class.java.simpleName)
    }
}
