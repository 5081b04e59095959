/*
 * Builds the body, bottom text and confirm button of a red-packet reward dialog from its `mInfo`,
 * on top of `BaseRedPacketDialog`, which calls these overrides. The chosen `type` picks the header
 * image. `confirmClick` is invoked with true from the main button and with false from the bottom
 * text. Each tap also reports a stats event.
 */
package component

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.bravavik.android.config2.StatsReporter
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogBodyTaskBinding
import data.CircleInfo

/**
 * Private constructor, so instances come only from `getInstance`.
 */
class RewardTaskDialog private constructor(private val type: BaseRedPacketDialog.RewardType) : BaseRedPacketDialog() {

    override var confirmClick : ((isNeedTimer: Boolean) -> Unit)? = null

    override fun setType(): RewardType {
        return type
    }

    /**
     * Must be assigned before `setBodyView` or `setBottomView` runs, or the lateinit access
     * throws.
     */
    lateinit var mInfo : CircleInfo

    companion object {
        fun getInstance(type: BaseRedPacketDialog.RewardType): RewardTaskDialog {
            return RewardTaskDialog(type)
        }

        var isShowTaskDialog = false
    }


    override fun setBodyView(): View {
        val binding = DialogBodyTaskBinding.inflate(layoutInflater)
        binding.tvRedCount.text = "+${mInfo.red_packet}"
        binding.tvCount.text = "+${mInfo.max_coin}"
        return binding.root
    }

    override fun setBottomView(view: AppCompatTextView) {
        view.visibility = View.GONE
        // The view is hidden on the line above, yet it still gets its text and click handler.
        view.text = "只领${mInfo.coin}红包"
        view.setOnClickListener {
            confirmClick?.invoke(false)
            StatsReporter.instance.report("zqyb_c", emptyList())
        }
    }

    override fun setBtnView(btnView: AppCompatButton) {
        btnView.text = "立即领取"
        btnView.setOnClickListener {
            confirmClick?.invoke(true)
            StatsReporter.instance.report("zqall_c", emptyList())
        }
    }

    override fun setHeadImgRes(): Int {
        // Returns 0 for any type other than TASK or AROUND, so callers get no drawable id in that
        // case.
        return when (type) {
            RewardType.TASK -> {
                R.drawable.dialog_task_top
            }
            RewardType.AROUND -> {
                R.drawable.dialog_lucky_bag_top
            }
            else -> {0}
        }
    }
}
