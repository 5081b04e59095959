/*
 * Supplies the theme, the view binding and the view setup that BaseDialogFragment reads in
 * getTheme, onCreateView and onViewCreated.
 */
package com.zm.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zm.module_common.R

interface DialogCallback<VB : ViewBinding> {
    /**
     * 绑定主题
     */
    fun bindTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    /**
     * ViewBinding实例
     */
    fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): VB

    /**
     * 初始化视图
     */
    fun initView(baseDialogFragment: BaseDialogFragment<VB>)
}
