/*
 * Builds an ingots reward dialog by filling the hooks of BaseRedPacketDialog: the reward type, the
 * body view with the count, a hidden bottom text and a confirm button. Instances come only from
 * getInstance, because the constructor is private.
 */
package component

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.zm.libSettings.databinding.DialogBodyIngotsBinding

class RewardIngotsDialog private constructor() : BaseRedPacketDialog() {

    override var confirmClick: ((isTaskDouble: Boolean) -> Unit)? = null

    override fun setType(): BaseRedPacketDialog.RewardType = BaseRedPacketDialog.RewardType.INGOTS
    override fun setHeadImgRes(): Int {
        return 0
    }

    override fun setBodyView(): View {
        val binding = DialogBodyIngotsBinding.inflate(layoutInflater)
        // The count text is fixed here rather than taken from any parameter.
        binding.tvCount.text = "+99999"
        binding.tvHighest.visibility = View.VISIBLE
        return binding.root
    }

    override fun setBottomView(view: AppCompatTextView) {
        view.text = "今日剩余20次"
        // The remaining-times text is set but then hidden, so it never shows.
        view.visibility = View.GONE
    }

    override fun setBtnView(btnView: AppCompatButton) {
        btnView.text = "立即领取"
        btnView.setOnClickListener {
            // Always passes false to confirmClick, then dismisses even if no callback was set.
            confirmClick?.invoke(false)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun getInstance(): RewardIngotsDialog {
            return RewardIngotsDialog()
        }
    }
}
