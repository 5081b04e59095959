/*
 * Shows a dialog fragment that either shows a money amount with its title and red packet image, or
 * hides those and shows a message text instead, chosen by dialogtype. A header image spins through
 * one animator created in onViewCreated. onPause, onResume and onDestroyView pause, resume and
 * cancel that animator so it follows the view's lifecycle. money, dialogMsg and dialogtype are
 * read only once, in onViewCreated, so callers must set them before the view is created.
 */
package component

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogReceiveRedpacketBinding

class ReceiveRedpacketDialog : DialogFragment() {

    var money = 0

    var dialogMsg = "您已领取过了现金红包"

    var dialogtype = 1//1：显示金额，其他：显示 dialogMsg

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    private lateinit var mViewBinding: DialogReceiveRedpacketBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogReceiveRedpacketBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    private var coverAnimator: ObjectAnimator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        coverAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        coverAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only an animator that onPause actually paused.
        coverAnimator?.let {
            if (it.isPaused) coverAnimator?.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One full turn every 10 seconds at constant speed, restarting from 0 forever. Without the
        // cancel in onDestroyView it would keep running after the view is gone.
        coverAnimator = ObjectAnimator.ofFloat(mViewBinding.ivHeadBg, "rotation", 0f, 360f)
        coverAnimator?.let {
            it.duration = 10 * 1000
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.interpolator = LinearInterpolator()
            it.start()
        }
        mViewBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        if (dialogtype == 1) {
            mViewBinding.tvTitle.visibility = View.VISIBLE
            mViewBinding.ivRedpacket.visibility = View.VISIBLE
            mViewBinding.tvMoney.text = "${money}元"
        } else {
            // INVISIBLE keeps the title's space in the layout, while GONE removes the image
            // entirely.
            mViewBinding.tvTitle.visibility = View.INVISIBLE
            mViewBinding.ivRedpacket.visibility = View.GONE
            mViewBinding.tvMoney.text = dialogMsg
        }

    }

    companion object {
        fun newInstance(): ReceiveRedpacketDialog {
            return ReceiveRedpacketDialog()
        }
    }

    /**
     * If the normal show throws IllegalStateException, the fragment is added through a transaction
     * committed allowing state loss instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }
}
