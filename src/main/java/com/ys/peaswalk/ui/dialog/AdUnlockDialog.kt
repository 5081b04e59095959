package com.ys.peaswalk.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.DialogAdUnlockBinding

/** 看广告解锁剧集：确认回调 2，关闭回调 1 */
class AdUnlockDialog : DialogFragment() {

    lateinit var mVB: DialogAdUnlockBinding
    private var title: String? = null
    private var callback: ((Int) -> Unit)? = null

    companion object {
        fun newInstance() = AdUnlockDialog()
    }

    fun configure(title: String?, callback: (Int) -> Unit) {
        this.title = title
        this.callback = callback
    }

    fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mVB = DialogAdUnlockBinding.inflate(inflater)
        return mVB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        mVB.tvTitle.text = title
        // The dialog stays open on confirm; the caller dismisses it when the ad closes.
        mVB.tvConfirm.setOnClickListener { callback?.invoke(2) }
        mVB.ivClose.setOnClickListener {
            callback?.invoke(1)
            dismissSafely()
        }
    }
}
