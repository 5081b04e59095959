/*
 * Shows a row of drawable resource ids as images and reports the tapped position to a callback set
 * with setItemClickListener.
 */
package com.zm.module_king.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zm.module_king.R

class HomeItemAdapter : RecyclerView.Adapter<HomeItemAdapter.MyHolder>() {

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bgImage: ImageView = itemView.findViewById(R.id.iv_bg);
    }

    /**
     * Must be set through setItemClickListener before any image is tapped, since reading an unset
     * lateinit property throws.
     */
    lateinit var back: ((Int) -> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.home_item_rcy, parent, false)
        return MyHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateImageIds(list: ArrayList<Int>) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.list = list
        this.notifyDataSetChanged()
    }

    var list = ArrayList<Int>()

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val bgImage = holder.bgImage
        bgImage.setImageResource(list[position])
        holder.bgImage.setOnClickListener {
            back(position)
        }
    }

    fun setItemClickListener(result: (Int) -> Unit) {
        back = result
    }
}
