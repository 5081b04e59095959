package component

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zm.libSettings.R
import com.zm.libSettings.databinding.DialogExchangeBinding

/**
 * The coin-received dialog (dialog_exchange): "+coin" for a pop-up reward (type 101), or the
 * header html of an exchange page; the close views dismiss it.
 */
class ExchangeDialog : DialogFragment() {
    companion object {
        fun newInstance(): ExchangeDialog = ExchangeDialog()
    }

    private var coin = 0
    private var type = 0
    private var headerHtml = ""

    fun setCoin(coin: Int) {
        this.coin = coin
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun updateHeaderHtml(html: String) {
        headerHtml = html
    }

    override fun getTheme(): Int = R.style.CommonDialogFragmentStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogExchangeBinding.inflate(inflater, container, false)
        binding.txtTips.text = if (headerHtml.isNotEmpty()) Html.fromHtml(headerHtml, Html.FROM_HTML_MODE_LEGACY) else "+$coin"
        binding.imgDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        binding.txtDialogDismiss.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
