package com.ys.peaswalk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.DialogAdUnlockRewardBinding

/** 解锁成功奖励：确认回调 2，关闭回调 1，两者都关闭弹窗 */
class AdUnlockRewardDialog : DialogFragment() {

    lateinit var mVB: DialogAdUnlockRewardBinding
    private var coin: Int? = null
    private var callback: ((Int) -> Unit)? = null

    companion object {
        fun newInstance() = AdUnlockRewardDialog()
    }

    fun configure(coin: Int?, callback: (Int) -> Unit) {
        this.coin = coin
        this.callback = callback
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mVB = DialogAdUnlockRewardBinding.inflate(inflater)
        return mVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        mVB.tvReward.text = "${coin ?: 0}"
        mVB.tvAdd.text = "+${coin ?: 0}"
        mVB.tvConfirm.setOnClickListener { close(2) }
        mVB.ivClose.setOnClickListener { close(1) }
    }

    private fun close(type: Int) {
        dismissAllowingStateLoss()
        callback?.invoke(type)
    }
}
