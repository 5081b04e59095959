/*
 * Feeds a RecyclerView with a short preview of dramas, binding cover, title, episode reached and
 * episode total for no more than the first three entries of items. The list, Context and click
 * callback live in fields filled through the setters or updateData. context and onItemClick are
 * lateinit and must be set before a row binds or is tapped. Covers go through Glide with a
 * RoundedCorners transform, and only updateData tells the RecyclerView to redraw.
 */
package com.ys.peaswalk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ys.peaswalk.R
import com.ys.peaswalk.data.DPDramaModel

class TtVideoMoreAdapter : RecyclerView.Adapter<TtVideoMoreAdapter.MyViewHolder>() {

    private lateinit var context: Context

    private var items = arrayListOf<DPDramaModel>()

    private lateinit var onItemClick: (DPDramaModel) -> Unit

    fun getItems(): ArrayList<DPDramaModel> {
        return items
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the shown rows stay stale until a
     * notify call.
     */
    fun setItems(items: ArrayList<DPDramaModel>) {
        this.items = items
    }

    fun getOnItemClick(): (DPDramaModel) -> Unit {
        return onItemClick
    }

    fun setOnItemClick(onItemClick: (DPDramaModel) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setClickResult(result: (DPDramaModel) -> Unit) {
        this.onItemClick = result
    }

    fun getContext(): Context {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun updateData(data: ArrayList<DPDramaModel>, context: Context) {
        this.items = data
        this.context = context
        notifyDataSetChanged()
    }

    // Shows at most three entries
    override fun getItemCount(): Int {
        // Five items give a count of 3, so positions 0 to 2 bind and items 3 and 4 are never
        // shown; two items give 2, and an empty list gives 0.
        return if (this@TtVideoMoreAdapter.items.size <= 3) {
            this@TtVideoMoreAdapter.items.size
        } else {
            3
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]

        // RoundedCorners takes its radius in pixels, here 5, and rounds the loaded cover before
        // Glide puts it into the ImageView.
        val options = RequestOptions().transforms(RoundedCorners(5))
        options.transforms(RoundedCorners(5))
        Glide.with(context).load(item.coverImage).apply(options).into(holder.coverImage)

        holder.titleView.text = item.title
        holder.currentView.text = "观看到第${item.current}集"
        // Unlike the history rows, the total label here always carries the 全 suffix, whatever the
        // item's status.
        holder.totalView.text = "${item.total}集全"
        holder.container.setOnClickListener {
            onItemClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tt_video_more, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv_img)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val currentView: TextView = itemView.findViewById(R.id.tv_current)
        val totalView: TextView = itemView.findViewById(R.id.tv_total)
        val container: ConstraintLayout = itemView.findViewById(R.id.cllayout)
    }
}
