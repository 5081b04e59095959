package com.ys.peaswalk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.DialogTvRewardTipsBinding

/** 看剧领奖提示：确认回调 2，关闭回调 1 */
class TvRewardTipsDialog : DialogFragment() {

    lateinit var mVB: DialogTvRewardTipsBinding
    private var backCall: ((Int) -> Unit)? = null

    companion object FACTORY {
        fun newInstance() = TvRewardTipsDialog()
    }

    fun setBackCall(backCall: (Int) -> Unit) {
        this.backCall = backCall
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mVB = DialogTvRewardTipsBinding.inflate(inflater)
        return mVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        mVB.tvConfirm.setOnClickListener { close(2) }
        mVB.ivClose.setOnClickListener { close(1) }
    }

    private fun close(type: Int) {
        dismissAllowingStateLoss()
        backCall?.invoke(type)
    }
}
