package component

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** The exchange notice an H5 page asks for: shows the page's header HTML; a tap closes it. */
class ExchangeDialog : DialogFragment() {
    private var headerHtml: String = ""

    fun updateHeaderHtml(html: String) {
        headerHtml = html
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = Html.fromHtml(headerHtml, Html.FROM_HTML_MODE_LEGACY)
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {
        fun newInstance() = ExchangeDialog()
    }
}
