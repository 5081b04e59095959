/*
 * Runs the red-packet countdown for this activity and the reward flow it starts. The countdown
 * view is paused and restarted along with the activity's lifecycle. When its task ends, circle
 * reward info is fetched, a RewardTurnAroundDialog opens and the countdown pauses. Confirming that
 * dialog may go through a rate ad, after which cirReward requests red coins and queues a
 * received-reward dialog. Confirming or cancelling restarts the countdown.
 */
package com.ys.peaswalk.ui.activity

import com.bravavik.android.config2.g
import com.ys.peaswalk.view.RedPacketReckonTimeView
import com.ys.peaswalk.viewmodule.MainViewModel
import com.zm.common.BaseActivity
import com.zm.common.util.DialogPool
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils

import component.BaseRedPacketDialog
import component.BaseRedPacketDialog.RewardType
import component.ReceivedRewardTwoDialog
import component.RewardTurnAroundDialog

import data.CircleInfo
import data.UserGetRedCoinEntity

import livedata.RedpacketLiveData

import utils.NormalAdDialogUtils
import utils.RingUtils

open class TtExtendVideoActivity : TtExtendUIActivity() {
    /**
     * Created on first use; the same instance serves both the circle-reward fetch and the red-coin
     * requests.
     */
    private val ttVideoExtendViewModel by lazy { MainViewModel() }
    /**
     * Holds the open turn-around dialog. showTaskDialog returns early while it is showing, and
     * confirming the dialog sets this back to null.
     */
    internal var rewardTurnAroundDialog: RewardTurnAroundDialog? = null

    override fun initStartTime() {
        // 设置倒计时时长
        redPacketReckonTimeView?.setData(20L, 3)
        // Without this callback, the end of the countdown would neither fetch rewards nor open the
        // task dialog.
        setUpTimerCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        redPacketReckonTimeView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        redPacketReckonTimeView?.onPause()
    }

    var isStartTime: Boolean = false

    /**
     * The first resume comes before any onPause, so it only sets the flag. Every later resume,
     * such as after onPause, calls onReStart.
     */
    override fun onResume() {
        super.onResume()
        if (isStartTime) {
            redPacketReckonTimeView?.onReStart()
        }
        isStartTime = true
    }

    private fun setUpTimerCallback() {
        redPacketReckonTimeView?.timerCallback = (object : RedPacketReckonTimeView.TimerCallback {
            override fun onTaskEnd() {
                // 加载转圈奖励信息后展示任务对话框
                ttVideoExtendViewModel.fetchCircleReward {
                    // The countdown path always passes RewardType.AROUND, so showTaskDialog picks
                    // the "in_dsp1_video" ad position here.
                    showTaskDialog(RewardType.AROUND, it)
                }
            }
        })
    }

    /**
     * @param taskid 默认为0
     */
    private fun cirReward(
        type: BaseRedPacketDialog.RewardType,
        isAll: Boolean,
        taskid: Int = 0
    ) {
        LogUtils.debug("REPT", "BaseRedPacketDialog")
        // A null result picks a failure key. A non-null result shows the reward dialog before the
        // success key is used. In both cases isAll selects between the two keys.
        ttVideoExtendViewModel.requestRedCoin {
            LogUtils.debug("REPT", "cirReward")
            if (it == null) {
                if (isAll) {
                    g.a.m("zqqdy_fail")
                } else {
                    g.a.m("zqyb_fail")
                }
            } else {
                showRewardDialog(type, isAll, it)
                if (isAll) {
                    g.a.m("zqqdy_succ")
                } else {
                    g.a.m("zqyb_succ")
                }
            }
        }
    }

    /**
     * 展示奖励对话框
     *
     * @param type   展示类型
     */
    private fun showRewardDialog(
        type: RewardType,
        isAll: Boolean,
        info: UserGetRedCoinEntity?
    ) {
        // Does nothing when BaseActivity.activity is null, and returns before any dialog is built
        // when that activity is already destroyed.
        BaseActivity.activity?.let { activity ->
            if (activity.isDestroyed) {
                LogUtils.debug("REPT", "当前activity已被销毁")
                return
            }
            info?.let {
                // Only isAll true builds and queues a dialog; with isAll false a non-null result
                // passes through without one. The run branch below fires only for a null info.
                if (isAll) {
                    LogUtils.debug("REPT", "全都要")
                    RedpacketLiveData.refreshRedpacket()
                    val dialog = ReceivedRewardTwoDialog.newInstance().also { dialog ->
                        dialog.source = "1"
                        // The same integer value of get_icon is passed for both amounts.
                        dialog.setAmounts(it.get_icon.toInt(), it.get_icon.toInt())
                        dialog.setDismissCallback {
                            // Only TASK rewards request a rate ad on dismissal, and only when
                            // rootLayout is present. g.a.F runs on every dismissal.
                            if (type == RewardType.TASK) {
                                rootLayout?.let { layout ->
                                    NormalAdDialogUtils.requestRateAd(activity, layout, "in_dsp1_chaping")
                                }
                            }
                            g.a.F("jcs", "1")
                        }
                    }
                    DialogPoolManager.create("main")
                        .put(DialogPool.PriorityDialog(dialog, "rewardDialog", supportFragmentManager, 1).apply {
                            this.dialogShowCallback = {
                                RingUtils.startCommonMusic(10015)
                            }
                        })
                }
            }?: run{
                LogUtils.debug("REPT", "showRewardDialog数据为空")
            }
        }
    }

    /**
     * 展示连续播放任务对话框
     */
    private fun showTaskDialog(
        type: RewardType,
        info: CircleInfo
    ) {
        // Keeps a second turn-around dialog from stacking while one is already visible.
        if (rewardTurnAroundDialog != null && rewardTurnAroundDialog!!.isDialogShow()) {
            return
        }
        LogUtils.debug("DragRedPacketManage", "showTaskDialog")
        // TASK maps to "in_lqjl_video"; any other type, including AROUND from the countdown, maps
        // to "in_dsp1_video".
        val adPosition = if (type == RewardType.TASK) {
            "in_lqjl_video"
        } else {
            "in_dsp1_video"
        }
        rewardTurnAroundDialog =
            RewardTurnAroundDialog.newInstance(type).also { dialog ->
                dialog.mInfo = info
                dialog.source = "1"
                // The boolean chooses the path. True requests a rate ad and calls cirReward from
                // its callback, so nothing is requested when rootLayout is null. False calls
                // cirReward at once with isAll false. In both cases the countdown restarts right
                // away, without waiting for the ad.
                dialog.confirmClick = {
                    dialog.dismissAllowingStateLoss()
                    rewardTurnAroundDialog = null
                    LogUtils.debug("REPT", "RewardTaskDialog")
                    if (it) {
                        rootLayout?.let { layout ->
                            NormalAdDialogUtils.requestRateAdWithCallback(dialog.activity, layout, adPosition, "in_dsp_chaping") {
                                cirReward(type, it, info.task_id)
                            }
                        }
                    } else {
                        cirReward(type, it, info.task_id)
                    }
                    redPacketReckonTimeView?.onReStart()
                }
                dialog.cancelClick = {
                    redPacketReckonTimeView?.onReStart()
                }
            }
        // The non-null assertion holds because the field was assigned just above. The countdown
        // stays paused while the dialog is open and resumes on confirm or cancel.
        rewardTurnAroundDialog!!.show(supportFragmentManager, "rewardTurnAroundDialog")
        redPacketReckonTimeView?.onPause()
    }
}
