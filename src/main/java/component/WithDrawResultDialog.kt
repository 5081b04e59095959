package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogWithDrawResultBinding

/**
 * 提现结果弹窗. payType 1 is WeChat, any other Alipay; payResult 3 means the user cancelled the
 * authorisation (WXEntryActivity's cancel), so the money stays in the balance.
 */
class WithDrawResultDialog : DialogFragment() {
    companion object {
        fun newInstance() = WithDrawResultDialog()
    }

    private var payType = 1
    private var payResult = -1
    private lateinit var binding: DialogWithDrawResultBinding

    fun setPayType(payType: Int) {
        this.payType = payType
    }

    fun setPayResult(payResult: Int) {
        this.payResult = payResult
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWithDrawResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val payName = if (payType == 1) "微信" else "支付宝"
        binding.contentText.text = if (payResult == 3) "${payName}授权已取消\n奖金已存入余额" else "提现申请已提交"
        binding.payDescText.text = if (payResult == 3) "授权${payName}后即可提现" else "请留意${payName}到账通知"
        binding.configLayout.setOnClickListener { dismissAllowingStateLoss() }
    }
}
