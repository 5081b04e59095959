/*
 * Runs a red packet countdown view; when its task ends, the fragment fetches a circle reward
 * through the view model and opens a turn-around dialog, pausing the countdown while that dialog
 * is up. Confirming the dialog requests red coins and queues a received-reward dialog in the
 * "main" dialog pool. If the user takes everything, an ad utility runs first and its callback
 * makes the request. Cancelling only restarts the countdown. Hide and show callbacks pause and
 * resume the countdown, and isStartTime keeps the first onVisible from restarting it.
 */
package com.ys.peaswalk.component

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.bravavik.android.config2.g
import com.ys.peaswalk.R
import com.ys.peaswalk.view.RedPacketReckonTimeView
import com.ys.peaswalk.viewmodule.MainViewModel
import com.zm.common.util.DialogPool
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils

import component.BaseRedPacketDialog.RewardType
import component.ReceivedRewardTwoDialog
import component.RewardTurnAroundDialog

import data.CircleInfo
import data.UserGetRedCoinEntity

import livedata.RedpacketLiveData

import utils.NormalAdDialogUtils
import utils.RingUtils

open class TtVideoExtendFragment : BaseTtVideoExtendFragment() {

    /**
     * Created on first access and kept for the fragment's lifetime; both the circle reward fetch
     * and the red coin request go through it.
     */
    val ttVideoExtendViewModel by lazy { MainViewModel() }
    private var TAG = "TtVideoExtendFragment"
    var redPacketReckonTimeView: RedPacketReckonTimeView? = null
    /**
     * Set while the turn-around dialog is open and cleared on confirm; showTaskDialog checks it so
     * a second dialog is not stacked.
     */
    private var rewardTurnAroundDialog: RewardTurnAroundDialog? = null


    lateinit var flMain: FrameLayout
    /**
     * False until the first onVisible, and reset in onDestroy.
     */
    var isStartTime = false

    lateinit var rootLayout: RelativeLayout

    override fun initView(view: View) {
        redPacketReckonTimeView = view.findViewById(R.id.red_packet_reckon_time_view)
        redPacketReckonTimeView?.setData(20, 3);

        flMain = view.findViewById(R.id.fl_main)

        rootLayout = view.findViewById(R.id.root_view)

        initCSH()

        click()
        Log.e(TAG, "initView")
    }

    /**
     * Requests red coins and passes a non-null result to showRewardDialog. Success and failure
     * each report their own event for isAll true and false, so there are four possible events.
     */
    fun cirReward(type: RewardType, isAll: Boolean, taskid: Int = 0) {
        LogUtils.debug("REPT", "BaseRedPacketDialog")

        ttVideoExtendViewModel.requestRedCoin {
            LogUtils.debug("REPT", "cirReward")
            if (it != null) {
                showRewardDialog(type, isAll, it)

                if (isAll) {
                    g.a.m("zqqdy_succ")
                } else {

                    g.a.m("zqyb_succ")

                }
            } else {
                if (isAll) {
                    g.a.m("zqqdy_fail")
                } else {

                    g.a.m("zqyb_fail")

                }
            }
        }
    }

    private fun click() {

        // The callback can only be attached after initView has looked up the view. onTaskEnd
        // always opens the dialog with RewardType.AROUND.
        redPacketReckonTimeView?.timerCallback = (object : RedPacketReckonTimeView.TimerCallback {


            override fun onTaskEnd() {
                ttVideoExtendViewModel.fetchCircleReward {
                    showTaskDialog(RewardType.AROUND, it)
                }
            }
        })

    }

    /**
     * Returns without showing anything if the fragment has no activity, the activity is destroyed
     * or info is null. A dialog is built only when isAll is true.
     */
    private fun showRewardDialog(type: RewardType, isAll: Boolean, info: UserGetRedCoinEntity?) {
        val activity = activity
        if (activity != null) {
            if (activity.isDestroyed) {
                LogUtils.debug("REPT", "当前activity已被销毁")
                return
            }
            if (info == null) {
                LogUtils.debug("REPT", "showRewardDialog数据为空")
                return
            }
            if (isAll) {

                LogUtils.debug("REPT", "全都要")
                //刷新红包弹窗
                RedpacketLiveData.refreshRedpacket()
                ReceivedRewardTwoDialog.newInstance().also {

                    it.source = "2"

                    // The same icon count is passed as both amounts after toInt().
                    it.setAmounts(info.get_icon.toInt(), info.get_icon.toInt())
                    it.setDismissCallback {

                        // On dismissal, a rate ad is requested only for TASK rewards. AROUND
                        // rewards from the countdown skip it.
                        if (type === RewardType.TASK) {
                            NormalAdDialogUtils.requestRateAd(activity, rootLayout, "in_lqjl_chaping")
                        }

                        g.a.F("jcs", "2")
                    }
                    // The dialog is queued in the "main" pool at priority 1 instead of being shown
                    // directly, so the sound plays when the pool shows it.
                    DialogPoolManager.create("main").put(
                        DialogPool.PriorityDialog(
                            it,
                            "rewardDialog",
                            childFragmentManager,
                            1
                        ).apply { dialogShowCallback = { RingUtils.startCommonMusic(10015) } })
                }
            }
        }
    }

    /*
     * 转圈任务激励
     * */
    fun showTaskDialog(type: RewardType, cirInfo: CircleInfo) {

        // Repeated task ends return here while the current dialog is still showing.
        if (rewardTurnAroundDialog != null && rewardTurnAroundDialog!!.isDialogShow()) {
            return
        }

        LogUtils.debug("DragRedPacketManage","showTaskDialog")

        val sourceClickIn: String
        // TASK uses one ad source and every other type uses the other.
        sourceClickIn = if (type === RewardType.TASK) {
            "in_lqjl_video"
        } else {
            "in_qbdy_video"
        }

        RewardTurnAroundDialog.newInstance(type).also { dialog ->

            dialog.mInfo = cirInfo
            dialog.source = "2"

            // Dismisses and forgets the dialog before rewarding. If isAll is true, the request
            // waits for the ad callback; otherwise it runs at once. In both cases the countdown
            // restarts immediately, not after the reward arrives.
            dialog.confirmClick = { isAll ->


                dialog.dismissAllowingStateLoss()

                rewardTurnAroundDialog = null

                LogUtils.debug("REPT", "RewardTaskDialog")

                if (isAll) {

                    NormalAdDialogUtils.videoAdAndChapinCloseCallback(dialog.activity, rootLayout, sourceClickIn, "in_qbdy_chaping") {
                        cirReward(type, isAll, cirInfo.task_id)
                    }

                } else {

                    cirReward(type, isAll, cirInfo.task_id)
                }

                redPacketReckonTimeView?.onReStart()
            }

            // Does not clear rewardTurnAroundDialog, so the guard relies on isDialogShow()
            // afterwards.
            dialog.cancelClick = {
                redPacketReckonTimeView?.onReStart()
            }

            rewardTurnAroundDialog = dialog


            dialog.show(childFragmentManager, "rewardTurnAroundDialog")

            // Called after show, so the countdown is stopped while the dialog is open.
            redPacketReckonTimeView?.onPause()

        }


    }

    override fun onDestroy() {
        super.onDestroy()

        redPacketReckonTimeView?.onDestroy()
        isStartTime = false
    }

    /**
     * Fragment 隐藏
     */
    override fun onHidden() {
        super.onHidden()
        Log.e(TAG, "onHidden")
        redPacketReckonTimeView?.onPause()
    }

    /**
     * Fragment 显示
     */
    override fun onVisible() {
        super.onVisible()
        Log.e(TAG, "onVisible")
        // The first call only sets the flag. Later calls resume the countdown that onHidden
        // paused.
        if (isStartTime) {
            redPacketReckonTimeView?.onReStart()
        }
        isStartTime = true
    }


}
