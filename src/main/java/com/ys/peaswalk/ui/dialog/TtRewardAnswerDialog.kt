package com.ys.peaswalk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.DialogTtvideoAnswerRewardBinding

/** 答题奖励：显示领取的金币；确认回调 2，关闭回调 1，两者都关闭弹窗 */
class TtRewardAnswerDialog : DialogFragment() {

    lateinit var mVB: DialogTtvideoAnswerRewardBinding
    private var reward: String? = null
    private var callback: ((Int) -> Unit)? = null

    companion object {
        fun newInstance() = TtRewardAnswerDialog()
    }

    fun configure(reward: String, callback: (Int) -> Unit) {
        this.reward = reward
        this.callback = callback
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mVB = DialogTtvideoAnswerRewardBinding.inflate(inflater)
        return mVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        mVB.tvReward.text = reward
        mVB.tvAdd.text = "+$reward"
        mVB.tvConfirm.setOnClickListener { close(2) }
        mVB.ivClose.setOnClickListener { close(1) }
    }

    private fun close(type: Int) {
        dismissAllowingStateLoss()
        callback?.invoke(type)
    }
}
