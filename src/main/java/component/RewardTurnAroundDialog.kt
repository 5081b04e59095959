/*
 * Shows a full-screen, immersive reward dialog for a `CircleInfo`, offering either the full reward
 * or only the coin part. Owners set `mInfo`, `source` and the two callbacks, then show the
 * fragment. The view setup in `onViewCreated` reads `mInfo` and reports a show event tagged with
 * `source`. A tap on the root view or the action button calls `confirmClick(true)`. The tip text
 * calls `confirmClick(false)`, and the close button dismisses the dialog and then calls
 * `cancelClick`. `mIsShow` follows the resume state so that callers can ask whether the dialog is
 * on screen.
 */
package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.bravavik.android.config2.StatsReporter
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogRedPacketTurnBinding
import data.CircleInfo

/**
 * Keeps its type and mInfo in the arguments, so the instance that the system makes again
 * (rotation, restored process) with the no-argument constructor shows the same.
 */
class RewardTurnAroundDialog(type: BaseRedPacketDialog.RewardType = BaseRedPacketDialog.RewardType.INGOTS) : DialogFragment() {
    init { arguments = Bundle().apply { putSerializable("type", type) } }
    /**
     * Read from the arguments on every access, not cached, so it always reflects the current
     * bundle.
     */
    private val type get() = requireArguments().getSerializable("type") as BaseRedPacketDialog.RewardType

    companion object {
        fun newInstance(type: BaseRedPacketDialog.RewardType): RewardTurnAroundDialog {
            return RewardTurnAroundDialog(type)
        }
    }

    private lateinit var mViewBinding : DialogRedPacketTurnBinding
    var confirmClick : (isNeedTimer: Boolean) -> Unit = {}
    var cancelClick : () -> Unit = {}

    /**
     * The getter casts the possibly missing entry to a non-null type, so reading it before any
     * assignment throws. It must be set before `onViewCreated` runs.
     */
    var mInfo : CircleInfo
        get() = requireArguments().getSerializable("info") as CircleInfo
        set(value) = requireArguments().putSerializable("info", value)

    /**
     * True only between `onResume` and `onPause`, so `isDialogShow` means resumed, not merely
     * added.
     */
    private var mIsShow = false

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    fun isDialogShow() : Boolean {
        return  mIsShow
    }

    /**
     * Tag sent with every `reportZqhb` event here. It must be set before the view is created,
     * because the show event fires in `onViewCreated`.
     */
    var source : String = "0";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.let {
            it.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

                decorView.apply {

                    systemUiVisibility =
                        (systemUiVisibility
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_IMMERSIVE)

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment attaches the returned root
        // itself.
        mViewBinding = DialogRedPacketTurnBinding.inflate(inflater,container,false)
        return mViewBinding.root
    }

    override fun onPause() {
        super.onPause()
        mIsShow = false
    }

    override fun onResume() {
        super.onResume()
        mIsShow = true
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                // By `onStart` the dialog window exists, so the full-screen size and flags set
                // here apply to the shown window.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

                decorView.apply {

                    // The flags are ORed onto the current value, so flags already set on the decor
                    // view are kept.
                    systemUiVisibility =
                        (systemUiVisibility
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_IMMERSIVE)

                }
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatsReporter.instance.reportZqhb("s",source)
        // Only TASK gets the task background. Every other type, including the default INGOTS, gets
        // the turn background.
        if (type == BaseRedPacketDialog.RewardType.TASK) {
            view.findViewById<LinearLayout>(R.id.ll_content)
                ?.setBackgroundResource(R.drawable.task_redpacket_ground)
        } else {
            view.findViewById<LinearLayout>(R.id.ll_content)
                ?.setBackgroundResource(R.drawable.turn_redpacket_ground)

        }

        // `dismissAllowingStateLoss` still dismisses after the host state has been saved.
        // `cancelClick` runs after the dismiss call.
        mViewBinding.closeButton.setOnClickListener{
            StatsReporter.instance.reportZqhb("cs",source)
            dismissAllowingStateLoss()
            cancelClick()
        }

        // A tap anywhere on the root that no child consumes counts as a full confirm, just like
        // the action button.
        view.setOnClickListener {
            confirmClick.invoke(true)
            StatsReporter.instance.reportZqhb("ck",source)
        }


       mViewBinding.countTipText.text = "只领${mInfo.coin}红包"
        // The only path that passes false, meaning the coin part only. It reports the same event
        // name as the task dialog's bottom text.
        mViewBinding.countTipText.setOnClickListener {
            confirmClick.invoke(false)
            StatsReporter.instance.report("zqyb_c", emptyList())
        }

        mViewBinding.actionButton.text = "立即领取"
        mViewBinding.actionButton.setOnClickListener {
            confirmClick.invoke(true)
            StatsReporter.instance.reportZqhb("ck",source)

        }

        mViewBinding.redCountText.text = "+${mInfo.red_packet}"
    }
}
