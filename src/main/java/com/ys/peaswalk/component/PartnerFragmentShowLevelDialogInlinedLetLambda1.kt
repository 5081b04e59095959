/*
 * Callback that, when invoked, only asks the partner fragment to invite a friend, whatever partner
 * info or dialog type it holds.
 */
package com.ys.peaswalk.component

import com.ys.peaswalk.data.PartnerInfoEntity

class PartnerFragmentShowLevelDialogInlinedLetLambda1(private val parterinfo: PartnerInfoEntity,
                                         private val fragment: PartnerFragment,
                                         private val dialogtype: LevelDialog.DialogType) : () -> Unit {
    override fun invoke() {
        fragment.inviteFriend()
    }
}
