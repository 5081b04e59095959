package com.ys.peaswalk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.DialogTvRewardBinding

/** 看剧奖励到账：显示领取的金币，确认或关闭都交给 setResult 的回调 */
class TvRewardDialog : DialogFragment() {

    lateinit var mVB: DialogTvRewardBinding
    private var reward: String? = null
    private var result: (() -> Unit)? = null

    companion object FACTORY {
        fun create(reward: String?) = TvRewardDialog().apply { this.reward = reward }
    }

    fun setResult(result: () -> Unit) {
        this.result = result
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mVB = DialogTvRewardBinding.inflate(inflater)
        return mVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        mVB.tvReward.text = "+${reward ?: 0}"
        mVB.tvConfirm.setOnClickListener { result?.invoke() ?: dismissAllowingStateLoss() }
        mVB.ivClose.setOnClickListener { result?.invoke() ?: dismissAllowingStateLoss() }
    }
}
