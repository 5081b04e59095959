/*
 * Shows a withdraw dialog with three selectable tiers, each pairing a required login-day count
 * with a minimum balance, under a continuously rotating header image. The caller sets activityDay,
 * index and redpacketAmount before the view is created, because onViewCreated reads them to fill
 * in the text and the default tier. Tapping a tier calls choseShow, which rewrites allDay and
 * withlimit. The withdraw button then checks those two fields against the caller's values. The
 * animator is created in onViewCreated, paused and resumed with the fragment, and cancelled when
 * the view is destroyed.
 */
package component

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.config2.StatsReporter
import com.zm.common.util.StringUtil
import com.zm.common.util.ToastUtils
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogRedpacketWithdrawBinding

class RedpacketWithdrawDialog : DialogFragment() {

    companion object {
        fun newInstance(): RedpacketWithdrawDialog {
            val fragment = RedpacketWithdrawDialog()
            return fragment
        }
    }

    /**
     * Invoked with the selected tier's withlimit only when both the balance and the login-day
     * checks pass.
     */
    var withDrawCallback: (Int) -> Unit = {}
    /**
     * Required login days for the selected tier; the initial 15 matches tier 0, which
     * onViewCreated selects.
     */
    private var allDay = 15
    private var coverAnimator: ObjectAnimator? = null
    /**
     * Minimum balance for the selected tier, compared against redpacketAmount and passed to
     * withDrawCallback.
     */
    private var withlimit = 1000
    /**
     * Read when a tier is chosen, so it must be set before the view is created to show the right
     * progress.
     */
    var activityDay: Int = 1
    var index: Int = 0
    var redpacketAmount: Double = 0.00
    private lateinit var mViewBinding: DialogRedpacketWithdrawBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogRedpacketWithdrawBinding.inflate(inflater, container, false)

        mViewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the infinite rotation so it no longer drives the destroyed view's
        // image.
        coverAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        coverAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Only a paused animator is resumed, so a resume before onViewCreated or after cancel has
        // no effect.
        if (coverAnimator?.isPaused == true) {
            coverAnimator?.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs one full 0–360° turn every 10 s, restarted forever at a constant speed.
        coverAnimator = ObjectAnimator.ofFloat(
            mViewBinding.headBgImage,
            "rotation",
            0f,
            360f
        ).apply {
            duration = 10000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        coverAnimator?.start()
        mViewBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mViewBinding.rule1Text.setOnClickListener {
            choseShow(0)
        }
        mViewBinding.rule2Text.setOnClickListener {
            choseShow(1)
        }
        mViewBinding.rule3Text.setOnClickListener {
            choseShow(2)
        }

        mViewBinding.withdrawButton.setOnClickListener {
            StatsReporter.report("hblj_c", emptyList())
            // Balance is checked first: with 999.5 on tier 0 (limit 1000), the rule dialog opens
            // and the login days are never checked.
            if (redpacketAmount < withlimit) {
                // When no fragment manager is available, the tap only reports the stat and shows
                // nothing.
                this.getFragmentManager()?.let { manager ->
                    val rule = CheckInRuleDialog.newInstance()
                    rule.dayCount = index
                    rule.setCancelable(false)
                    rule.ruleText = "您的余额不足，提现需要${StringUtil.getTwoDigit(withlimit)}元\n当前已有${StringUtil.getTwoDigit(redpacketAmount)}元"
                    rule.gravity = Gravity.CENTER
                    rule.show(manager, "checkInRuleDialog")
                }
            } else if (activityDay < allDay) {
                ToastUtils.toast("累计登录天数不够哦")
            } else {
                withDrawCallback(withlimit)
            }
        }

        // redpacketAmount is shown as-is here, while the rule dialog formats it through
        // StringUtil.getTwoDigit.
        mViewBinding.withdrawYuanText.setText("${redpacketAmount}元")
        // Selects tier 0 on open, which also fills in the tip, the day counter and the progress
        // bar.
        choseShow(0)
    }

    // Selects a withdraw tier and refreshes the login progress for it
    private fun choseShow(position: Int) {
        // Any position other than 0–2 leaves the tier fields unchanged but still refreshes the
        // texts below.
        when (position) {
            0 -> {
                mViewBinding.rule1Text.isSelected = true
                mViewBinding.rule2Text.isSelected = false
                mViewBinding.rule3Text.isSelected = false
                allDay = 15
                withlimit = 1000
            }

            1 -> {
                mViewBinding.rule1Text.isSelected = false
                mViewBinding.rule2Text.isSelected = true
                mViewBinding.rule3Text.isSelected = false
                allDay = 20
                withlimit = 1500
            }

            2 -> {
                mViewBinding.rule1Text.isSelected = false
                mViewBinding.rule2Text.isSelected = false
                mViewBinding.rule3Text.isSelected = true
                allDay = 40
                withlimit = 3000
            }
        }

        mViewBinding.withdrawTipText.setText("提现条件：需要累计登录${allDay}天，当前已登录${activityDay}天")
        mViewBinding.loginDayText.setText("$activityDay/$allDay")
        mViewBinding.loginProgress.progress = activityDay
        // The bar's maximum is the tier's day count, so 10 days on tier 1 fills it half.
        mViewBinding.loginProgress.max = allDay
    }

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // State already saved: commit while allowing state loss
            val transaction = manager.beginTransaction()
            // If show throws IllegalStateException, the dialog is added with
            // commitAllowingStateLoss so it still appears.
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }
}
