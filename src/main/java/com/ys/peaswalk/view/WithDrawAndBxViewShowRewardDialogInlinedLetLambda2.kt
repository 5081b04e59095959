/*
 * Zero-argument callback that holds a reward dialog, its host view and reward settings, and runs
 * the dialog's follow-up effect each time it is called.
 */
package com.ys.peaswalk.view

import component.BaseRedPacketDialog
import component.ReceivedRewardTwoDialog
import utils.RingUtils

class WithDrawAndBxViewShowRewardDialogInlinedLetLambda2(
    val dialog: ReceivedRewardTwoDialog,
    val view: WithDrawAndBxView,
    val flag: Boolean,
    val type: BaseRedPacketDialog.RewardType,
) : () -> Unit {
    override fun invoke() {
        // Plays the dialog animation toward view.ivYuanbao, together with common sound 10015.
        dialog.playAnim(null, view.ivYuanbao)
        RingUtils.startCommonMusic(10015)
    }
}
