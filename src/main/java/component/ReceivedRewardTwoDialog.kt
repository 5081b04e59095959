/*
 * Shows a full-screen, non-cancellable reward dialog with two amounts, ingots and red bag, which
 * callers set through setAmounts before the view is created. On creation it calls g.a.F with
 * source, plays a sound and wires the close button. playAnim schedules an automatic dismissal and
 * animates both images toward the given target views. Every dismissAllowingStateLoss call, from
 * the button or the timer, also runs the callback set with setDismissCallback, while dismiss
 * releases both images.
 */
package component

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.invite.z
import com.bravavik.android.config2.g
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogReceiveRewardTwoBinding
import utils.RingUtils

class ReceivedRewardTwoDialog : DialogFragment() {

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    private var ingotsAmount = 0

    private var redBagAmount = 0

    /**
     * Passed along with each g.a.F call; defaults to "0".
     */
    var source: String = "0"

    private lateinit var mViewBinding: DialogReceiveRewardTwoBinding

    /**
     * Defaults to a no-op, so dismissing without setting a callback is harmless.
     */
    private var dismissCallback: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogReceiveRewardTwoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            dialog?.window?.attributes = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        g.a.F("js", source)
        // Both amounts are divided by 100000 before being passed to z.a.a, so 150000 becomes 1.5.
        mViewBinding.ingotsCountText.text =
            "+${z.a.a(ingotsAmount / 100000.toDouble())}"
        mViewBinding.redBagCountText.text =
            "+${z.a.a(redBagAmount / 100000.toDouble())}"
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        RingUtils.startCommonMusic(10006)
        mViewBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun setDismissCallback(dismisscallback: () -> Unit) {
        this.dismissCallback = dismisscallback
    }

    fun setAmounts(ingotsAmount: Int, redBagAmount: Int) {
        this.ingotsAmount = ingotsAmount
        this.redBagAmount = redBagAmount
    }

    /**
     * The 3000 ms dismissal runs only while the fragment still has a fragment manager. Any
     * exception it throws is printed rather than propagated.
     */
    fun playAnim(ingotsView: View?, redBagView: View?) {
        Handler().postDelayed({
            try {
                if (fragmentManager != null) {
                    g.a.F("jcs", source)
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 3000)

        // Both animations start 500 ms after being posted on redBagView, so nothing animates when
        // redBagView is null, even if ingotsView is given.
        if (null != redBagView) redBagView.postDelayed({
            ingotsView?.let { mViewBinding.ingotsImage.startAnim(it.width, it.height, it.x, it.y) }
            redBagView?.let { mViewBinding.redBagImage.startAnim(it.width, it.height, it.x, it.y) }
        }, 500)
    }

    /**
     * The callback runs right after the base dismissal.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissCallback()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        mViewBinding.ingotsImage.release()
        mViewBinding.redBagImage.release()
    }

    companion object {
        fun newInstance(): ReceivedRewardTwoDialog {
            return ReceivedRewardTwoDialog()
        }
    }
}
