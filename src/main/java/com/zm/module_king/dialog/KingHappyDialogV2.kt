/*
 * Shows a full-screen result dialog with the number of correct answers and the seconds taken, plus
 * close and repeat buttons. The caller sets correctCount, seconds and repeatClick before the view
 * is created, because onViewCreated copies them into the text views only once. The window sizing
 * and bar hiding run in onCreate and run again in onStart.
 */
package com.zm.module_king.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zm.libSettings.R
import com.zm.module_king.databinding.KingHappyDialogV2Binding
import component.BaseDialogFragment

class KingHappyDialogV2 : BaseDialogFragment() {
    private lateinit var mViewBinding: KingHappyDialogV2Binding

    companion object {

        fun newInstance() = KingHappyDialogV2()
    }


    /**
     * Shown in topicNum, so it must be set before the view is created.
     */
    var correctCount =0
    /**
     * Shown in time as a whole number of seconds; later changes are not displayed.
     */
    var seconds =0
    /**
     * Called when repeat is tapped, just before dismissal; the default is a no-op.
     */
    var repeatClick:()->Unit={}

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //通过代码全屏
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //沉浸式设置
        val decorView = window.decorView
        // Adds fullscreen, hidden navigation, stable layout and immersive flags without clearing
        // the existing bits.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false, and the root view is returned for the fragment to attach.
        mViewBinding = KingHappyDialogV2Binding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * Reapplies the full-screen size and flags at start, when the dialog window is present.
     */
    override fun onStart() {
        super.onStart()
        //通过代码全屏
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //沉浸式设置
        val decorView = window.decorView
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.topicNum.text="答对了${correctCount}道题"
        mViewBinding.time.text="用时${seconds}秒"
        mViewBinding.close.setOnClickListener { dismissAllowingStateLoss() }
        // The callback is invoked first, and the dialog is then dismissed even if the callback
        // does nothing.
        mViewBinding.repeat.setOnClickListener {
            repeatClick.invoke()
            dismissAllowingStateLoss()
        }
    }
}
