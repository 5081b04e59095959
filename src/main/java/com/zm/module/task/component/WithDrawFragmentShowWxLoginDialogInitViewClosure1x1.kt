/*
 * Click listener that flips the agreement checkbox in a WeChat login dialog. It casts the dialog's
 * binding to DialogWxLoginBinding, so any other binding type throws ClassCastException.
 */
package com.zm.module.task.component

import android.view.View

import com.zm.common.base.BaseDialogFragment
import com.zm.libSettings.databinding.DialogWxLoginBinding

class WithDrawFragmentShowWxLoginDialogInitViewClosure1x1(private val dialog: BaseDialogFragment<*>) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    (dialog.mViewBinding as DialogWxLoginBinding).scbAgree.isChecked =
      !(dialog.mViewBinding as DialogWxLoginBinding).scbAgree.isChecked
  }
}
