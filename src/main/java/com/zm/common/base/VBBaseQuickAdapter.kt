package com.zm.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * inflate matches a generated binding's inflate(inflater, parent, attachToParent), so a method
 * reference like XxxBinding::inflate can be passed.
 */
abstract class VBBaseQuickAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    layoutResId: Int = 0
) : BaseQuickAdapter<T, VBBaseQuickAdapter.VBBaseViewHolder<VB>>(layoutResId) {

    /**
     * ViewHolder
     */
    class VBBaseViewHolder<VB : ViewBinding>(private val mBinding: VB) :
        BaseViewHolder(mBinding.root) {

        // BRVAH 3.0.14's BaseViewHolder has its own getBinding() (data binding), so this one is a
        // property under another JVM name.
        @get:JvmName("getViewBinding")
        val binding: VB
            get() = mBinding
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBBaseViewHolder<VB> {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = inflate(LayoutInflater.from(parent.context), parent, false)
        return VBBaseViewHolder(binding)
    }


}
