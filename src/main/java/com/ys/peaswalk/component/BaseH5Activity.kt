package com.ys.peaswalk.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.ys.peaswalk.R
import com.zm.common.BaseFragment
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Base of the full-screen H5 pages (a fragment despite the name): inflates the web view, its close
 * button and loading animation, then runs the page's steps in order: initView, listener, observer,
 * onClick, initData.
 */
abstract class BaseH5Activity : BaseFragment() {

    lateinit var webView: WVJBWebView
    lateinit var rootViewLayout: RelativeLayout
    lateinit var closeIv: ImageView
    lateinit var loadingImageView: LottieAnimationView

    /** True once the page's views are set up, so the web view may be resumed. */
    var isWebViewInited = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.activity_base_h5, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        isWebViewInited = true
        listener()
        observer()
        onClick()
        initData()
    }

    open fun initView() {}

    open fun javascriptObject() {}

    open fun listener() {}

    open fun observer() {}

    open fun onClick() {}

    open fun initData() {}
}
