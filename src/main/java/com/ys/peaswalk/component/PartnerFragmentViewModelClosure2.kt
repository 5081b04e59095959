/*
 * Supplies the PartnerViewModel scoped to BaseActivity.activity, so fragments of that activity
 * share one instance.
 */
package com.ys.peaswalk.component

import androidx.lifecycle.ViewModelProviders
import com.ys.peaswalk.viewmodule.PartnerViewModel
import com.zm.common.BaseActivity

object PartnerFragmentViewModelClosure2 : () -> PartnerViewModel {
    override fun invoke(): PartnerViewModel {
        return ViewModelProviders.of(BaseActivity.activity).get(PartnerViewModel::class.java)
    }
}
