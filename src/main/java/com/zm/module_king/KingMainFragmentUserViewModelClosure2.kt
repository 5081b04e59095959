/*
 * Supplies a UserInfoViewModel scoped to the activity held in BaseActivity.activity, so callers
 * sharing that activity get the same instance.
 */
package com.zm.module_king

import androidx.lifecycle.ViewModelProviders
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity

object KingMainFragmentUserViewModelClosure2:()-> UserInfoViewModel {
    override fun invoke(): UserInfoViewModel {
        return ViewModelProviders.of(BaseActivity.activity).get(
            UserInfoViewModel::class.java
        )
    }

}
