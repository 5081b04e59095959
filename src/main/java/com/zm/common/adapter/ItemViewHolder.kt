/*
 * Base RecyclerView holder that keeps its bound item and passes clicks and long clicks on the
 * whole row to item listeners, with the item, the row view and the position at click time.
 */
package com.zm.common.adapter

import android.view.View
import android.view.View.OnLongClickListener
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.SoftReference

abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * A soft reference, so the item can be cleared under memory pressure; the click handlers then
     * pass null.
     */
    var itemRef: SoftReference<T>? = null

    open fun bind(item: T) {
        itemRef = SoftReference(item)
    }

    open var onItemClickListener: OnItemClickListener<T>? = null
        set(clickListener) {
            itemView.setOnClickListener { v: View? ->
                if (clickListener != null) {
                    // Read when the click happens, not when the listener is set, so a later bind
                    // is picked up.
                    val item = if (itemRef != null) itemRef!!.get() else null
                    clickListener.onItemClick(item, itemView, layoutPosition)
                }
            }
            field = clickListener
        }
    var onItemLongClickListener: OnItemLongClickListener<T>? = null
        set(longClickListener) {
            itemView.setOnLongClickListener(OnLongClickListener { v: View? ->
                if (longClickListener != null) {
                    val item = if (itemRef != null) itemRef!!.get() else null
                    return@OnLongClickListener longClickListener.onItemLoneClick(
                        item,
                        itemView,
                        layoutPosition
                    )
                }
                // With no listener the long press is still reported as handled.
                true
            })
            field = longClickListener
        }
}
