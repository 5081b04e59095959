/*
 * Feeds a RecyclerView with recommended dramas, binding cover, title and an episode-count label
 * for every entry of items and handing the tapped model to onItemClick. The list can be replaced
 * through updateData, which stores a copy, or grown through addItems, which appends in place; both
 * notify the RecyclerView, while setItems does not. context and onItemClick are lateinit, so
 * updateData or the setters must run before the first bind and the first tap.
 */
package com.ys.peaswalk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ys.peaswalk.R
import com.ys.peaswalk.data.DPDramaModel

class TtVideoRecommendAdapter : RecyclerView.Adapter<TtVideoRecommendAdapter.MyViewHolder>() {

    private lateinit var context: Context

    private var items = arrayListOf<DPDramaModel>()

    private lateinit var onItemClick: (DPDramaModel) -> Unit

    fun getItems(): ArrayList<DPDramaModel> {
        return items
    }

    fun setItems(items: ArrayList<DPDramaModel>) {
        this.items = items
    }

    /**
     * Appends to whatever list the adapter holds at that moment, so a list passed in through
     * setItems grows too; a full refresh follows rather than a range insert.
     */
    fun addItems(data: ArrayList<DPDramaModel>) {
        this.items.addAll(data)
        notifyDataSetChanged()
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

    /**
     * Keeps a copy of data: the caller's list, and the one it passed before, stay as they are.
     */
    fun updateData(data: ArrayList<DPDramaModel>, context: Context) {
        val copy = ArrayList(data)
        items.clear()
        this.items = copy
        this.context = context
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.coverImage).into(holder.coverImage)
        holder.titleView.text = item.title
        val count = "${item.total}集"
        // Only status 0 adds the 全 suffix: total 80 with status 0 shows 80集全, and with any other
        // status 80集.
        val count2 = if (item.status == 0) {
            "${count}全"
        } else {
            count
        }
        holder.countView.text = count2
        // The listener is set anew on every bind, so a recycled row reports the model it now
        // shows.
        holder.container.setOnClickListener {
            onItemClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tt_video_recommend, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv_img)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val countView: TextView = itemView.findViewById(R.id.tv_count)
        val container: LinearLayout = itemView.findViewById(R.id.ll_all)
    }
}
