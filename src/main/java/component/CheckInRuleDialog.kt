/*
 * Shows a rule dialog with a message and a countdown label. When the countdown ends or confirm is
 * pressed, it calls g.l with a fixed event string, asks the router's /main/service to jump to the
 * video fragment, and dismisses. Callers set ruleText and gravity before the view is created,
 * since onViewCreated copies them once. The timer is created in onViewCreated and cancelled in
 * onDestroy.
 */
package component

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.config2.g
import com.zm.common.router.KueRouter
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogCheckinRuleBinding
import service.OnBottomNavigationSelected

class CheckInRuleDialog : DialogFragment() {
    private lateinit var binding: DialogCheckinRuleBinding

    var dayCount: Int = 0
    var countDownTimer: CountDownTimer? = null
    var ruleText: String = ""
    var gravity: Int = Gravity.CENTER
    /**
     * Set to 6000 in onViewCreated, then updated with the remaining time on each tick and reset to
     * 0 when the timer is cancelled.
     */
    var countdownMillis: Long = 5000L

    companion object {
        fun newInstance() = CheckInRuleDialog()
    }

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding = DialogCheckinRuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any later onTick or onFinish after the fragment is destroyed.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
            countdownMillis = 0L
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRuleMsg.gravity = gravity
        binding.tvRuleMsg.text = ruleText
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.setOnClickListener {
            g.l(g.a, "hbjx_c", 0, 2, null)
            (KueRouter.service("/main/service") as OnBottomNavigationSelected).jumpVideoFragment()
            dismissAllowingStateLoss()
        }
        // Shows "5" before the first tick; a first remaining value such as 5999 ms truncates to 5
        // by integer division, so the label matches from the start.
        requireView().findViewById<AppCompatTextView>(R.id.tvTime).text = "5";
        countdownMillis = 6000
        // Ticks every 1000 ms over 6000 ms, counting the label down before onFinish runs the same
        // action as confirm.
        countDownTimer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownMillis = millisUntilFinished
                val countdownSeconds = (millisUntilFinished / 1000).toInt()
                requireView().findViewById<AppCompatTextView>(R.id.tvTime).text =
                    "${countdownSeconds}"
            }

            override fun onFinish() {
                g.l(g.a, "hbjx_c", 0, 2, null)
                (KueRouter.service("/main/service") as OnBottomNavigationSelected).jumpVideoFragment()
                dismissAllowingStateLoss()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Falls back to commitAllowingStateLoss when the normal show throws IllegalStateException,
     * such as after the host saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
