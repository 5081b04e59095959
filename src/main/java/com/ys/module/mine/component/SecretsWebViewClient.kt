/*
 * Keeps link navigation inside the WebView: both overloads load the requested address into the
 * same view and return true, so no other app takes the link.
 */
package com.ys.module.mine.component

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class SecretsWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
         view?.loadUrl(request?.url?.toString())
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url)
        return  true
    }

}
