/*
 * Shows a full-screen result dialog that reports how many questions were answered correctly, with
 * a close button and a repeat button. The caller must set correctCount and repeatClick before the
 * view is created, because onViewCreated reads them only once. Both onCreate and onStart stretch
 * the window and hide the system bars.
 */
package com.zm.module_king.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zm.libSettings.R
import com.zm.module_king.databinding.KingHappyDialogBinding
import component.BaseDialogFragment

class KingHappyDialog : BaseDialogFragment() {
    private lateinit var mViewBinding: KingHappyDialogBinding

    companion object {

        fun newInstance() = KingHappyDialog()
    }

    /**
     * Read only in onViewCreated, so a change made after the view exists leaves the shown text
     * unchanged.
     */
    var correctCount =0
    /**
     * Runs before the dialog dismisses when repeat is tapped; the default does nothing.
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
        // ORs onto the current flags so any flags already set are kept, then hides the status and
        // navigation bars.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false because the fragment attaches the returned root itself.
        mViewBinding = KingHappyDialogBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * Repeats the onCreate setup once the dialog window exists, so full screen still applies when
     * onCreate returned early.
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
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        mViewBinding.close.setOnClickListener { dismissAllowingStateLoss() }
        mViewBinding.repeat.setOnClickListener {
            // The callback runs first, while the dialog is still attached.
            repeatClick.invoke()
            dismissAllowingStateLoss()
        }
    }
}
