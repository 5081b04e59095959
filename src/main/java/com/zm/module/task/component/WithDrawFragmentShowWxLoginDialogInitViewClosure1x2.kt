/*
 * Click listener that closes the given dialog with dismissAllowingStateLoss, so it also works
 * after state is saved.
 */
package com.zm.module.task.component

import android.view.View

import com.zm.common.base.BaseDialogFragment

class WithDrawFragmentShowWxLoginDialogInitViewClosure1x2(private val dialog: BaseDialogFragment<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
