/*
 * Dialog fragment that inflates dialog_with_draw_des in a no-background style. Once the view
 * exists, initView reports a stats inspection and makes the close image and the ll_config layout
 * dismiss the dialog.
 */
package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bravavik.android.config2.StatsReporter
import com.ys.module.mine.R
import component.BaseDialogFragment

class WithDrawDesDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): WithDrawDesDialog {
            return WithDrawDesDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the style is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.NoBackGroundDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_with_draw_des, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * requireView throws until onCreateView has returned a view, so this must run from
     * onViewCreated or later.
     */
    fun initView() {
        StatsReporter.instance.inspection("nlsm","s")
        this.requireView().findViewById<ImageView>(R.id.close_image).setOnClickListener {
            // dismissAllowingStateLoss does not throw when the host state has already been saved,
            // unlike dismiss.
            this.dismissAllowingStateLoss()
        }
        this.requireView().findViewById<LinearLayout>(R.id.ll_config).setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
