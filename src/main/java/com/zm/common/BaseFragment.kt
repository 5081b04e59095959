package com.zm.common

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.snackbar.Snackbar
import com.zm.common.router.KueRouter

/**
 * Base of the routed pages: router access, visibility callbacks (first visible, visible, hidden)
 * driven by resume/pause and by being shown/hidden, back and key handling hooks for the host
 * activity, and toasts.
 */
open class BaseFragment : Fragment() {

    val router = KueRouter

    /** Set by a page that fakes a back press, so the next real one is swallowed. */
    var isPressBackFakeed = false

    private var firstVisible = true
    private var visible = false
    private var lastClickTime = 0L

    val rootView: View? get() = view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the page's @Autowired fields from the route arguments.
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) setVisible(true)
    }

    override fun onPause() {
        super.onPause()
        setVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) setVisible(!hidden)
    }

    private fun setVisible(show: Boolean) {
        if (show == visible) return
        visible = show
        if (show) {
            if (firstVisible) {
                firstVisible = false
                onFragmentFirstVisible()
            }
            onVisible()
        } else {
            onHidden()
        }
    }

    /** Called once, the first time the page becomes visible. */
    open fun onFragmentFirstVisible() {}

    open fun onVisible() {}

    open fun onHidden() {}

    /** Returns true when the page handled the back press itself; false lets the router pop it. */
    open fun onBackPressed(): Boolean = false

    /** Returns true to have the host pop this page for the key. */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    /** Called on the top page when a page above it was popped. */
    open fun onBackStackChanged() {}

    /** False for a second call within two seconds of the previous one. */
    fun canClick(): Boolean {
        val now = System.currentTimeMillis()
        val can = now - lastClickTime > 2000
        lastClickTime = now
        return can
    }

    fun toast(message: String?) = toast(message ?: "", Toast.LENGTH_SHORT)

    fun toast(resId: Int) = toast(getString(resId))

    fun toast(message: String, duration: Int) {
        val ctx = context ?: return
        Toast.makeText(ctx.applicationContext, message, duration).show()
    }

    fun snackbar(view: View?, message: String?) {
        if (view == null) return
        Snackbar.make(view, message ?: "", Snackbar.LENGTH_SHORT).show()
    }

    fun closeSoftInput() {
        val activity = activity ?: return
        val focus = activity.currentFocus ?: view ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
