/*
 * Shows a full-screen, non-cancellable reward dialog with a yuanbao amount, playing a sound and
 * calling g.a.i when its view is created. Before showing, callers set the amount with
 * setYuanbao(Int) and can turn off the flying image animation with setYuanbao(Boolean). playAnim
 * then schedules the dismissal and, if enabled, animates yuanbaoImage toward a target view.
 * dismiss releases that image.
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
import com.zm.libSettings.databinding.DialogReceiveRewardOneBinding
import utils.RingUtils

class ReceivedRewardOneDialog : DialogFragment() {

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    private var yuanbao = 0

    private var isYuanbao = true

    private lateinit var mViewBinding: DialogReceiveRewardOneBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogReceiveRewardOneBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen, centred, by writing the changed attributes back
        // to it.
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            dialog?.window?.attributes = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored amount is divided by 100000 first, so 250000 is passed to z.a.a as 2.5 and
        // shown after a plus sign.
        mViewBinding.yuanbaoText.text = "+${z.a.a(yuanbao / 100000.toDouble())}"
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        RingUtils.startCommonMusic(10010)
        g.a.i("js")
    }

    fun setYuanbao(isYuanbao: Boolean) {
        this.isYuanbao = isYuanbao
    }

    fun getYuanbao(): Int {
        return yuanbao
    }

    fun isYuanbao(): Boolean {
        return isYuanbao
    }

    fun setYuanbao(yuanbao: Int) {
        this.yuanbao = yuanbao
    }

    /**
     * Dismisses after 1500 ms in every case. The image animation starts 200 ms after being posted
     * on the target view, using that view's size and position. It runs only when isYuanbao is true
     * and a view is given.
     */
    fun playAnim(ingotsView: View?) {
        Handler().postDelayed({
            g.a.i("jcs")
            dismissAllowingStateLoss()
        }, 1500)

        if (isYuanbao && null != ingotsView) {
            ingotsView.postDelayed({
                mViewBinding.yuanbaoImage.startAnim(ingotsView.width, ingotsView.height, ingotsView.x, ingotsView.y)
            }, 200)
        }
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
        mViewBinding.yuanbaoImage.release()
    }

    companion object {
        fun newInstance(): ReceivedRewardOneDialog {
            return ReceivedRewardOneDialog()
        }
    }
}
