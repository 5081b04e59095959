package com.zm.common.adapter

import android.view.View

interface OnItemClickListener<T> {
    fun onItemClick(item: T?, view: View, position: Int)
}

interface OnItemLongClickListener<T> {
    fun onItemLoneClick(item: T?, view: View, position: Int): Boolean
}
