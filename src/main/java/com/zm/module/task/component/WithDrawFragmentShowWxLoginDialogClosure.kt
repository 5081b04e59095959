/*
 * Builds and wires the WeChat login dialog shown by WithDrawFragment. getViewBinding inflates the
 * layout, then initView logs an event, makes the dialog non-cancelable and hands it to the
 * fragment. It also connects the checkbox row, close icon, policy links and login button. The
 * login button only calls fragment.wechatLogin() while the agreement checkbox is ticked.
 */
package com.zm.module.task.component

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravavik.android.config2.g
import com.zm.common.base.BaseDialogFragment
import com.zm.common.base.DialogCallback
import com.zm.libSettings.databinding.DialogWxLoginBinding
import configs.Constants

class WithDrawFragmentShowWxLoginDialogClosure(private val fragment: WithDrawFragment) : DialogCallback<DialogWxLoginBinding> {

    @Suppress("SpellCheckingInspection")
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogWxLoginBinding {
        // Passing false lets the dialog attach the root itself, while parent only supplies layout
        // params.
        return DialogWxLoginBinding.inflate(inflater, parent, false)
    }

    override fun initView(dialog: BaseDialogFragment<DialogWxLoginBinding>) {
        // the event key depends on the review state
        if (Constants.DYNAMIC_REVIEW_STATE){
            g.a.E("gsdl_s")
        }else{
            g.a.E("dl_s")
        }
        // Back presses and outside taps will not dismiss the dialog.
        dialog.isCancelable=false
        // The fragment keeps this reference so it can reach the open dialog later.
        fragment.wxLoginDialog=dialog
        // Resetting on every initView means the user must tick the box again before logging in.
        dialog.mViewBinding.agreeCheckBox.setChecked(false)
        dialog.mViewBinding.checkboxLayout.setOnClickListener(WithDrawFragmentShowWxLoginDialogInitViewClosure1x1(dialog))
        dialog.mViewBinding.closeImage.setOnClickListener(WithDrawFragmentShowWxLoginDialogInitViewClosure1x2(dialog))
        dialog.mViewBinding.secretAgreementText.setOnClickListener {
            fragment.privacePolicy()
        }
        dialog.mViewBinding.userAgreementText.setOnClickListener {
            fragment.userAgreement()
        }
        dialog.mViewBinding.wxLoginButton.setOnClickListener {
            // If the box is unticked, a toast asks the user to accept both agreements.
            if (dialog.mViewBinding.agreeCheckBox.isChecked) {
                fragment.wechatLogin()
            } else {
                fragment.toast("请勾选《隐私政策》和《用户协议》")
            }
        }
    }

}
