/*
 * Shows a web page in a WebView under a toolbar whose back arrow closes the activity. The address
 * arrives as the routed url extra, which is injected in onCreate before initView loads it.
 * SecretsWebViewClient keeps followed links inside the same WebView, and any key press closes the
 * screen.
 */
package com.ys.module.mine.component

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ys.module.mine.R
import com.zm.common.BaseActivity
import com.zm.common.ImmersiveModeUtil
import kotlin.jvm.JvmField

@Route(path = "/module_mine/index/secrets_hw")
class SecretsActivity : BaseActivity() {
    /**
     * Stays empty unless the route supplies url; ARouter.inject must run before initView reads it.
     */
    @Autowired
    @JvmField
    var url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.fragment_secrets)
        ImmersiveModeUtil.setDefaultImmersiveMode(this)
        initView()
    }

    override fun onResume() {
        super.onResume()

    }
    override fun onPause() {
        super.onPause()

    }


    private fun initView(){
        //点击了左上角的返回
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               finish()
            }

        })
        findViewById<WebView>(R.id.contentView).loadUrl(url)
        findViewById<WebView>(R.id.contentView).webViewClient = SecretsWebViewClient()
    }

    /**
     * Every key press closes the activity and is reported as handled, so the WebView never steps
     * back through its history.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        finish()
    }

}
