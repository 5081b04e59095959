/*
 * Drives a drag red-packet widget: the layout reports circular progress, each report of 100
 * percent or more counts a full turn, and the first full turn pauses playback, shows the packet
 * animation and click view, and queues a reward popup. The popup runs only while `playing` is
 * true. Otherwise `pendingShow` holds it until `resume()`. `rewardHandler` shows the reward and is
 * handed a callback that resets the counter and restarts progress. `pause()`/`resume()` set
 * `playing`, and the click listener can force the queued popup to run at once.
 */
package manager

import android.view.View
import com.bravavik.android.config2.g
import com.bravavik.android.xe.a_2
import com.zm.common.ui.widget.redbag.CircularProgressView
import com.zm.common.ui.widget.redbag.DragRedPacketLayout
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import configs.Constants

class DragRedPacketManage(dragPacket: DragRedPacketLayout?) {

    private val layout = dragPacket
    /**
     * Full turns counted since the last reset. The reward path fires while it equals 1, and both
     * `reset()` and `onRewardFinish` set it back to 0.
     */
    private var turnCount: Int = 0
    private var playing = false
    /**
     * True from the first full turn until reset, so `resume()` does not restart progress while a
     * reward is pending.
     */
    private var rewardShown = false
    /**
     * Set when the popup runnable runs while not playing, so `resume()` can show the reward later
     * instead of dropping it.
     */
    private var pendingShow = false
    /**
     * Receives a finish callback that must be invoked once the reward UI is done. If this is null,
     * `popOutReward` does nothing and the packet stays paused and unreset.
     */
    var rewardHandler: ((onFinish: () -> Unit) -> Unit)? = null

    init {
        dragPacket?.apply {
            resetPacket(DEFAULT_PACKET_STATE)
            setRedPacketProgressListener(object : CircularProgressView.OnProgressListener {

                override fun showCurrentPercent(percent: Float) {
                    g.a.v("zq", "0")
                    handleProgress(percent)
                }
            })
            setOnRedClickListener(RedClickListener(this, this@DragRedPacketManage))
        }
    }

    private fun handleProgress(percent: Float) {
        // A report of 100 or more counts as one turn, so the first such report moves `turnCount`
        // from 0 to 1 and triggers the block below.
        if (percent >= 100) {
            turnCount++
            layout?.setTipCount(turnCount, DEFAULT_PACKET_STATE)
        }
        LogUtils.debug(TAG, "转圈${turnCount}次==")
        if (turnCount == 1) {
            a_2.b("showCurrentPercent: 发送一次观看视频完成请求")
            rewardShown = true
            layout?.pausePlay()
            layout?.showRedPacketAnim()
            layout?.showRedPacketClickView()
            g.a.m("zqwc")
            LogUtils.debug(TAG, "开始弹出")
            // Posted with zero delay so it runs after the current progress callback. A click
            // removes this posting before running the runnable itself.
            layout?.postDelayed(popupRunnable, 0)
        }

    }

    /**
     * Same steps as `reset()`. Progress resumes only if the host is currently playing.
     */
    var onRewardFinish: () -> Unit = {
        rewardShown = false
        turnCount = 0
        layout?.resetPacket(DEFAULT_PACKET_STATE)
        if (playing) {
            layout?.resumePlay(Constants.DRAG_RED_PACKET_TIME)
        }
    }

    /**
     * If the host is paused, the flag stays set and `resume()` later clears it and pops the
     * reward.
     */
    private val popupRunnable = Runnable {
        pendingShow = true
        if (playing) {
            pendingShow = false
            popOutReward()
        }
    }

    /**
     * 弹出奖励
     */
    private fun popOutReward() {
        //弹出奖励
        LogUtils.debug(TAG, "正在弹出")
        rewardHandler?.invoke {
            onRewardFinish()
        }
    }

    fun reset() {
        rewardShown = false
        turnCount = 0
        layout?.resetPacket(DEFAULT_PACKET_STATE)
        if (playing) {
            layout?.resumePlay(Constants.DRAG_RED_PACKET_TIME)
        }
    }

    fun pause() {
        LogUtils.debug(TAG, "pausePlay")
        playing = false
        layout?.pausePlay()
    }

    /** Shows the drag red packet entry again (tab visible). */
    fun show() {
        layout?.visibility = View.VISIBLE
    }

    /** Hides the drag red packet entry while its tab is not shown. */
    fun hide() {
        layout?.visibility = View.GONE
    }

    fun resume() {
        LogUtils.debug(TAG, "resumePlay")
        playing = true
        // While a reward is shown, the packet stays paused until `onRewardFinish` or `reset()`
        // runs.
        if (!rewardShown) {
            layout?.resumePlay(Constants.DRAG_RED_PACKET_TIME)
        }
        if (pendingShow) {
            pendingShow = false
            popOutReward()
        }
    }

    class RedClickListener(
        private val layout: DragRedPacketLayout?,
        private val manage: DragRedPacketManage?
    ) : DragRedPacketLayout.OnRedClickListener {
        override fun onClick() {
            g.a.v("zq", "1")
            // Before the first full turn a click only shows a toast. After it, the queued popup is
            // cancelled and run immediately, which still defers to `pendingShow` if not playing.
            if (manage!!.turnCount >= 1) {
                layout!!.removeCallbacks(manage.popupRunnable)
                manage.popupRunnable.run()
                g.a.m("zqwc_c")
                if (manage.layout!!.isShowRedPacketClickView) {
                    g.a.m("zqyb_dw_c")
                }
            } else {
                ToastUtils.toast("转满一圈领取大额红包")
                g.a.m("zqwwc_c")
            }
        }

    }

    companion object {
        const val TAG = "DragRedPacketManage"
        private const val DEFAULT_PACKET_STATE = 1
        const val STATE_READY = 1
        const val STATE_RUNNING = 2
        const val STATE_FINISHED = 3
        const val STATE_REWARDED = 4
    }
}
