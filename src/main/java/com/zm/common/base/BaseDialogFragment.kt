/*
 * Dialog fragment whose theme, view binding and view setup all come from a DialogCallback given
 * through init, which must run before show. show and dismiss are posted through MainLooper and do
 * nothing once the activity is no longer alive. Before showing, any fragment already under the
 * same tag is removed. An instance the system rebuilds without a callback turns off its dialog and
 * dismisses itself. mIsShow follows the resume and pause callbacks.
 */
package com.zm.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.zm.common.util.ActivityUtils
import com.zm.common.util.LogUtils
import com.zm.common.util.MainLooper

open class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Used for the alive check and, in the tag-based show, for its supportFragmentManager.
     */
    private var mActivity: FragmentActivity? = null
    /**
     * True only between onResume and onPause.
     */
    private var mIsShow = false

    /**
     * Assigned in onCreateView from the callback; reading it earlier throws.
     */
    lateinit var mViewBinding: VB

    /**
     * Set through init before the fragment is shown. The dialog that the system makes again
     * (rotation, restored process) has none: it shows nothing and closes.
     */
    private lateinit var mDialogCallback: DialogCallback<VB>

    fun init(context: FragmentActivity?, dialogCallback: DialogCallback<VB>): BaseDialogFragment<VB> {
        mActivity = context
        mDialogCallback = dialogCallback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::mDialogCallback.isInitialized) {
            // Turning off showsDialog stops a dialog window being built for a fragment that has no
            // content.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun getTheme(): Int {
        val themeId = mDialogCallback.bindTheme()
        // The interface default returns a style resource, so -1 is the only way to fall back to
        // DialogFragment's own theme.
        return if (themeId != -1) {
            LogUtils.tag(javaClass.simpleName).d("themeId=$themeId")
            themeId
        } else {
            super.getTheme()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A rebuilt instance gets a bare placeholder view while it is being dismissed, since there
        // is no callback to make the binding.
        if (!::mDialogCallback.isInitialized) return View(inflater.context)
        mViewBinding = mDialogCallback.getViewBinding(inflater, container)
        return mViewBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtils.tag(javaClass.simpleName).d("onViewCreated")
        // The dialog can be closed with the back key and by a touch outside it.
        if (dialog != null) {
            dialog!!.setCancelable(true)
        }
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(true)
        }
        // Guarded like onCreateView, so a rebuilt instance never calls into a missing callback.
        if (::mDialogCallback.isInitialized) mDialogCallback.initView(this)
    }

    fun show() {
        // The tag is the subclass's simple name, so a second instance of the same subclass
        // replaces the first.
        show(javaClass.simpleName)
    }

    /**
     * 显示弹窗
     *
     * @param manager FragmentManager
     */
    fun show(manager: FragmentManager) {
        MainLooper.instance!!.runOnUiThread {
            if (ActivityUtils.isActivityAlive(mActivity)) {
                if (manager != null) {
                    val fragment: Fragment? = manager.findFragmentByTag(tag)
                    if (fragment != null) {
                        // Removes the existing fragment with the same tag before showing.
                        manager.beginTransaction().remove(fragment).commit()
                    }
                    super@BaseDialogFragment.show(manager, getTag())
                }
            }
        }
    }

    /**
     * 显示弹窗
     *
     * @param tag 标识
     */
    private fun show(tag: String?) {
        MainLooper.instance!!.runOnUiThread {
            if (ActivityUtils.isActivityAlive(mActivity)) {
                val supportFragmentManager: FragmentManager? = mActivity?.supportFragmentManager
                if (supportFragmentManager != null) {
                    val fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
                    if (fragment != null) {
                        // This removal and the show below are committed in order on the same
                        // manager.
                        supportFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                    super@BaseDialogFragment.show(supportFragmentManager, tag)
                }
            }
        }
    }

    override fun dismiss() {
        MainLooper.instance!!.runOnUiThread {
            if (ActivityUtils.isActivityAlive(mActivity)) {
                // Allowing state loss avoids an exception when dismiss runs after the activity has
                // saved its state.
                super.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Dialog是否正在显示
     *
     * @return true或false
     */
    fun isDialogShow(): Boolean {
        // Reflects resumed state, so it is false while the fragment is paused even though it is
        // still added.
        return mIsShow
    }

    override fun onResume() {
        super.onResume()
        mIsShow = true
    }

    override fun onPause() {
        super.onPause()
        mIsShow = false
    }
}
