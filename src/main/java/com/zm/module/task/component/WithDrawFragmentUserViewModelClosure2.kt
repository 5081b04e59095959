/*
 * Returns the BaseCommonViewModel scoped to BaseActivity.activity, so callers in that activity
 * share one instance.
 */
package com.zm.module.task.component

import androidx.lifecycle.ViewModelProviders
import com.zm.common.BaseActivity
import viewmodel.BaseCommonViewModel

object WithDrawFragmentUserViewModelClosure2 : () -> BaseCommonViewModel {
    override fun invoke(): BaseCommonViewModel {
        return ViewModelProviders.of(BaseActivity.activity).get(BaseCommonViewModel::class.java)
    }
}
