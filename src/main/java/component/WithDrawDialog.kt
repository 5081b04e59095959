package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogWithDrawBinding
import livedata.RedpacketLiveData

/**
 * 可提现弹窗: tells the user the balance can be withdrawn; the button runs the caller's click.
 */
class WithDrawDialog : DialogFragment() {
    companion object {
        /** One show per request: WithDrawAndBxView clears it whenever it asks. */
        var isShowDialog = true
        fun newInstance() = WithDrawDialog()
    }

    private var withDrawClick: () -> Unit = {}
    private lateinit var binding: DialogWithDrawBinding

    fun setWithDrawClick(click: () -> Unit) {
        withDrawClick = click
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWithDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.resultGxText.text = "恭喜您，已达到提现标准"
        binding.resultEdText.text = "余额${RedpacketLiveData.value?.money ?: 0.0}元"
        binding.backLayout.setOnClickListener { dismissAllowingStateLoss() }
        binding.withDrawText.setOnClickListener {
            dismissAllowingStateLoss()
            withDrawClick()
        }
    }
}
