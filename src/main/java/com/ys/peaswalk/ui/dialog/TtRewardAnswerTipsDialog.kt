package com.ys.peaswalk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.DialogTvRewardAnswerTipsBinding

/** 答题玩法说明，确认或关闭即消失 */
class TtRewardAnswerTipsDialog : DialogFragment() {

    lateinit var mVB: DialogTvRewardAnswerTipsBinding

    companion object FACTORY {
        fun newInstance() = TtRewardAnswerTipsDialog()
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mVB = DialogTvRewardAnswerTipsBinding.inflate(inflater)
        return mVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        mVB.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
        mVB.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
