/*
 * Hosts a tab's video child fragment and passes its hide, show, resume and pause calls on to that
 * child. It times how long the tab is watched and reports the whole seconds as "user_v_t". Timing
 * starts in onResume, onVisible or onResumeKsView and ends in uploadVideoTime, which sets
 * videoTime back to 0. The red packet entry is wired up on first visibility, so manager stays null
 * until then. For the episode and profile detail activities, addKsDjView puts a separate overlay
 * into the top activity's content view, and removeKsDjView takes it out again.
 */
package com.ys.peaswalk.component

import ad.AdPoolFactory
import ad.AdViewFactory
import ad.repository.AdInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import app.MyApplication

import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity
import com.bravavik.android.adcontrol2.ActivityUtil
import com.bravavik.android.bridge.HotStartBridge
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.eventbus.BooleanEventBus
import com.njcx.cfzq.R
import com.umeng.analytics.MobclickAgent
import com.ys.peaswalk.view.WithDrawAndBxView
import com.zm.common.BaseActivity
import com.zm.common.TabFragment
import com.zm.common.ui.widget.redbag.DragRedPacketLayout
import com.zm.common.util.LogUtils
import com.zm.module.walk.kingdialog.KingDialogManager
import com.zm.module.walk.worker.SysNotifyWorkerManager

import configs.Constants

import manager.DragRedPacketManage

/**
 * Subclasses supply the child fragment, the drag layout that is handed to the red packet view, and
 * initDrawWidget, which runs before that layout is read.
 */
abstract class BaseVideoFragment : TabFragment() {
    /**
     * These three overlay fields are set by addKsDjView; removeKsDjView clears the root and the
     * inflated view, but not this one.
     */
    private var mViewWithDrawBx: WithDrawAndBxView? = null
    private var mViewWithDrawBxHb: View? = null
    private var mViewRoot: ViewGroup? = null
    /**
     * Comes from the activity's WithDrawAndBxView in createRedPackLayout, so hide and show calls
     * do nothing before the first visibility or if that view is missing.
     */
    var manager: DragRedPacketManage? = null
    /**
     * True from onResume until onStop; onVisible reloads the king dialog only while it is set.
     */
    var hotStartKingConfigFlag = false
    private var mBaseWithDrawAndBxView: WithDrawAndBxView? = null
    private var mMainDragPacket: DragRedPacketLayout? = null

    abstract val videoFragment: Fragment?
    abstract val dragRedPacketLayout: DragRedPacketLayout
    abstract fun initDrawWidget()

    companion object {
        const val TAG = "VideoFragment"
    }


    var mCurrentVideoSum = -1

    open fun updateVideoType() {
        val pageName = this.pageName
        LogUtils.debug(
            TAG, "pageName=" + pageName + ",VideoType=" + Constants.VIDEO_TYPE
                    + ",IS_TASK_PAGE=" + Constants.IS_TASK_PAGE
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loads the king dialog once the activity exists; the observers and onVisible reload it
        // later.
        KingDialogManager.INSTANCE.load(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        LogUtils.debug(TAG, pageName + "onFragmentFirstVisible")
        updateVideoType()
        initDrawWidget()
        context?.let {
            SysNotifyWorkerManager(it).initWoker()
        }
        // Observers are bound to this fragment's lifecycle and are registered only once, on first
        // visibility.
        createObservers()
        createRedPackLayout()
    }

    /**
     * Start of the current watch interval in milliseconds; 0 means no interval is running.
     */
    private var videoTime: Long = 0

    private fun createRedPackLayout() {
        //红包
        mBaseWithDrawAndBxView = activity?.findViewById(R.id.view_with_draw_and_bx)
        mBaseWithDrawAndBxView?.setDragRedPacketLayout(dragRedPacketLayout)
        manager = mBaseWithDrawAndBxView?.dragRedPacketManage
    }

    private fun createObservers() {
        BooleanEventBus.observe3(this,
            Observer<Boolean> { KingDialogManager.INSTANCE.load(this) })

        // A sticky observer also gets a value posted before it was registered, so a qid change
        // posted earlier still reloads the dialog.
        LiveEventBus.get(
            "key_myapplication_qid_change",
            Boolean::class.java
        ).observeSticky(this, Observer {
            LogUtils.tag("qidChange").i("WalkFragment qid changed  KingDialog")
            KingDialogManager.INSTANCE.load(this)
        })

        LiveEventBus.get(
            "play_video",
            Boolean::class.java
        ).observe(this, Observer {
            // The child is told it is shown only while this tab is visible.
            if (isVisible) {
                videoFragment?.onHiddenChanged(false)
            }
            LogUtils.debug(
                "Tag101",
                "currentState=" + lifecycle.currentState + ",isVisible=" + isVisible
            )
        })
    }

    @Suppress("PrivatePropertyName")
    private var isVideoPage = true
    override fun onHidden() {
        super.onHidden()
        LogUtils.debug("Tag110", "onHidden")
        isVideoPage = false
        // When VIDEO_TYPE is 1, the tab is never timed.
        if (Constants.VIDEO_TYPE != 1)
            uploadVideoTime()

        manager?.hide()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        videoFragment?.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.debug("Tag110", pageName + "onResume")
        if (isVideoPage && Constants.VIDEO_TYPE != 1) {
            videoTime = System.currentTimeMillis()
            LogUtils.debug("Tag110", "onResume videoTime=$videoTime")
        }
        hotStartKingConfigFlag = true
        MobclickAgent.onPageStart(javaClass.simpleName)

        videoFragment?.onResume()
        // During a hot start, the child is marked hidden right after it resumes.
        if (activity is HotStartBridge) {
            if ((activity as HotStartBridge).inHotState()) {
                videoFragment?.onHiddenChanged(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.debug(TAG, pageName + "onPause")
        // Ends the interval. For example, a start at 10000 ms and a pause at 75500 ms report 65,
        // because the seconds are truncated.
        if (isVideoPage) {
            if (Constants.VIDEO_TYPE != 1)
                uploadVideoTime()
        }
        MobclickAgent.onPageEnd(javaClass.simpleName)
        videoFragment?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drop the saved child fragment state so it is not restored
        outState.putParcelable("android:support:fragments", null)
    }

    override fun onStop() {
        super.onStop()
        hotStartKingConfigFlag = false
    }

    override fun onVisible() {
        super.onVisible()
        updateVideoType()
        isVideoPage = true
        if (Constants.VIDEO_TYPE != 1) {
            videoTime = System.currentTimeMillis()
            LogUtils.debug("Tag110", pageName + "onVisible videoTime=" + videoTime)
        }
        //显示入口拖拽view
        manager?.show()

        //ks_s展示曝光
        StatsReporter.reportEvent((if (Constants.VIDEO_TYPE == 0 || Constants.VIDEO_TYPE == 1
            ) "ks_s" else "sp_s"))
        StatsReporter.reportEvent("zq_s")
        // The reload runs only if registerAdListener returns false and the fragment has resumed
        // since its last stop.
        if (!MyApplication.registerAdListener() && hotStartKingConfigFlag
        ) {
            KingDialogManager.INSTANCE.load(this)
        }
    }


    /**
     * 请求插屏广告
     */
    fun requestVideoChaPinAd(view: ViewGroup) {
        LogUtils.debug(TAG, pageName + "开始加载插屏in_recycle_chaping")
        val activity = ActivityUtil.getInstance()?.getTopActivity()
        // If the top activity is a BaseFragmentActivity, the ad goes into that activity's content
        // view and follows its lifecycle. Otherwise it goes into the given view and follows this
        // fragment.
        if (activity is BaseFragmentActivity) {
            val vg = activity.findViewById<ViewGroup>(android.R.id.content)
            if (vg != null) {
                // Every call requests again and adds another observer. A failure is only logged,
                // with success, sspName and session.
                AdViewFactory.requestAd("in_recycle_chaping")
                    .observe(activity as LifecycleOwner, Observer { adInfo: AdInfo? ->
                        if (adInfo != null && adInfo.success) {
                            val ad = AdPoolFactory.loadAd(adInfo, vg)
                            ad?.onAdClose {
                                LogUtils.debug(TAG, pageName + "插屏广告关闭")
                            }
                        } else {
                            LogUtils.debug(
                                TAG,
                                pageName + "插屏广告加载失败" + "success=" + adInfo?.success + "==sspName=" + adInfo?.sspName + "==session=" + adInfo?.session
                            )
                        }
                    })
            }
        } else {
            AdViewFactory.requestAd("in_recycle_chaping")
                .observe(this, Observer { adInfo: AdInfo? ->
                    if (adInfo != null && adInfo.success) {
                        val ad = AdPoolFactory.loadAd(adInfo, view)
                        ad?.onAdClose {
                            LogUtils.debug(TAG, pageName + "插屏广告关闭")
                        }
                    } else {
                        LogUtils.debug(
                            TAG,
                            pageName + "插屏广告加载失败" + "success=" + adInfo?.success + "==sspName=" + adInfo?.sspName + "==session=" + adInfo?.session
                        )
                    }
                })
        }
    }

    private fun isAppActivity(): Boolean {
        return ActivityUtil.getInstance()?.getTopActivity() is BaseActivity
    }

    private fun isKsVideoDetailActivity(): Boolean {
        val activity = ActivityUtil.getInstance()?.getTopActivity()
        return activity is BaseFragmentActivity.EpisodeDetailActivity
                || activity is BaseFragmentActivity.ProfileVideoDetailActivity
    }

    fun onResumeKsView() {
        if (isKsVideoDetailActivity()) {
            LogUtils.debug(TAG, "onResumeKsView")
            // Starts an interval only if none is running, so time already counting is kept.
            if (videoTime == 0L) {
                videoTime = System.currentTimeMillis()
            }
            mViewWithDrawBx?.onResume()
        }
    }

    fun onPauseKsView() {
        LogUtils.debug(TAG, "onPauseKsView")
        mViewWithDrawBx?.onPause()
    }

    /**
     * Watch time is reported only once the top activity is back to a BaseActivity.
     */
    fun onStopKsView() {
        LogUtils.debug(TAG, "onStopKsView")
        if (isAppActivity()) {
            uploadVideoTime()
        }
    }

    fun onDestroyKsView() {
        LogUtils.debug(TAG, "onDestroyKsView")
        if (isAppActivity()) {
            mViewWithDrawBx?.release()
        }
    }

    /**
     * 上报用户观看视频时间
     */
    private fun uploadVideoTime() {
        if (videoTime != 0L) {
            // The difference in milliseconds is divided down to whole seconds.
            val l = System.currentTimeMillis() - videoTime
            val res = l / 1000
            LogUtils.debug("Tag110", "上报 usetime=" + res + "秒")
            StatsReporter.reportEventValue("user_v_t", res.toString())
            // Resetting to 0 keeps a later call from reporting the same interval again.
            videoTime = 0
        }
    }

    fun addKsDjView() {
        val activity = ActivityUtil.getInstance()?.getTopActivity()
        LogUtils.debug(TAG, pageName + "开始插入view" + activity?.javaClass?.name)
        // Any earlier overlay is removed first, so repeated calls do not stack overlays, and the
        // main entry is hidden while the detail page shows its own.
        if (isKsVideoDetailActivity()) {
            manager?.hide()
            mViewRoot?.removeView(mViewWithDrawBxHb)
            mViewWithDrawBxHb = null
            mViewRoot = null
            mViewRoot = activity?.findViewById(android.R.id.content)
            // It is inflated without a parent and added to the content view afterwards, so it sits
            // on top of the detail page.
            mViewWithDrawBxHb =
                LayoutInflater.from(activity).inflate(com.ys.peaswalk.R.layout.view_with_draw_bx_hb, null)
            mViewWithDrawBx =
                mViewWithDrawBxHb?.findViewById(com.ys.peaswalk.R.id.view_with_draw_bx)
            mMainDragPacket = mViewWithDrawBxHb?.findViewById(com.ys.peaswalk.R.id.main_drag_packet)

            mViewWithDrawBx?.setDragRedPacketLayout(mMainDragPacket)
            mViewRoot?.addView(mViewWithDrawBxHb)
            mViewRoot?.run {
                // attach must run after the view is in the layout and before setup.
                mViewWithDrawBx?.attach(activity as FragmentActivity, this)
            }
            mViewWithDrawBx?.setup()
        }
    }

    fun removeKsDjView() {
        // Brings back the main entry and takes out the overlay; mViewWithDrawBx is kept, so
        // onPauseKsView and onDestroyKsView can still reach it.
        if (isAppActivity()) {
            LogUtils.debug(TAG, "removeKsDjView")
            manager?.show()
            mViewRoot?.removeView(mViewWithDrawBxHb)
            mViewRoot = null
            mViewWithDrawBxHb = null
        }
    }

}
