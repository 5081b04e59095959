package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.ys.module.mine.R
import com.zm.common.BaseFragment

/** Shows the agreement or privacy page whose address is passed as "url". */
@Route(path = "/module_mine/index/secrets")
class SecretsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_secrets, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { router.back() }
        view.findViewById<WebView>(R.id.contentView).apply {
            webViewClient = SecretsWebViewClient()
            loadUrl(arguments?.getString("url") ?: "")
        }
    }
}
