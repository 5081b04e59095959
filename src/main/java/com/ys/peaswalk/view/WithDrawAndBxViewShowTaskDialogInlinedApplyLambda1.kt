/*
 * Handles the task dialog's close choice: it dismisses the dialog, clears the view's reference to
 * it, then requests the red-coin reward for info.task_id with the stored reward type and callback.
 */
package com.ys.peaswalk.view

import com.zm.common.util.LogUtils
import component.BaseRedPacketDialog
import component.RewardTurnAroundDialog
import data.CircleInfo
import utils.NormalAdDialogUtils

/**
 * 关闭任务弹窗并请求奖励，视频奖励先展示广告
 */
class WithDrawAndBxViewShowTaskDialogInlinedApplyLambda1(
    val dialog: RewardTurnAroundDialog,
    val view: WithDrawAndBxView,
    val info: CircleInfo,
    val position: String,
    val rewardType: BaseRedPacketDialog.RewardType,
    val callback: (() -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(isVideo: Boolean) {
        dialog.dismissAllowingStateLoss()
        view.rewardTurnAroundDialog = null
        LogUtils.debug("REPT", "RewardTaskDialog")
        // When isVideo is true, the reward request waits until the video ad and interstitial close
        // callback fires; isVideo is also passed on to the request.
        if (isVideo) {
            NormalAdDialogUtils.videoAdAndChapinCloseCallback(
                view.mActivity,
                view.mRootView,
                position,
                "in_qbdy_chaping"
            ) {
                view.requestRedCoinReward(rewardType, isVideo, info.task_id, callback)
            }
        } else {
            view.requestRedCoinReward(rewardType, isVideo, info.task_id, callback)
        }
    }
}
