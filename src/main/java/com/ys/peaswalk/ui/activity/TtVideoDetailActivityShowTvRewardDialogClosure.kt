/*
 * A callback object, bound to a TtVideoDetailActivity, that shows a red-coin reward result. On
 * invoke it builds a TvRewardDialog from get_icon, or from null when the result is null. It then
 * queues the dialog in the "main" dialog pool at priority 1 and calls g.A with the activity's
 * name.
 */
package com.ys.peaswalk.ui.activity

import com.bravavik.android.config2.g
import com.ys.peaswalk.ui.dialog.TvRewardDialog
import com.zm.common.util.DialogPool
import com.zm.common.util.DialogPoolManager

import data.UserGetRedCoinEntity

import livedata.RedpacketLiveData

class TtVideoDetailActivityShowTvRewardDialogClosure(private val activity: TtVideoDetailActivity) : (UserGetRedCoinEntity?) -> Unit {
    override fun invoke(result: UserGetRedCoinEntity?) {
        TvRewardDialog.FACTORY.create(result?.get_icon).apply {
            // When the dialog reports its result, it dismisses itself, refreshes red-packet data
            // and calls g.A again with a different key.
            setResult {
                dismissAllowingStateLoss()
                RedpacketLiveData.refreshRedpacket()
                g.A(g.a, "sy", "jck", this@TtVideoDetailActivityShowTvRewardDialogClosure.activity.name, null, 8, null)
            }
            DialogPoolManager.create("main").put(
                DialogPool.PriorityDialog(
                    this,
                    "yuanbaoDialog",
                    this@TtVideoDetailActivityShowTvRewardDialogClosure.activity.supportFragmentManager,
                    1
                )
            )
        }

        g.A(g.a, "sy", "js", activity.name, null, 8, null)
    }

}
