/*
 * Feeds a RecyclerView with watch-history rows, one per DPDramaModel in items, each showing a
 * Glide-loaded cover, the title, the episode reached and the episode total. The list, the Context
 * used by Glide and the click callback live in fields filled through the setters or updateData.
 * context and onItemClick are lateinit, so both must be assigned before the first row is bound or
 * tapped. updateData is the only member that tells the RecyclerView to redraw.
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
import com.ys.peaswalk.R
import com.ys.peaswalk.data.DPDramaModel

class TtVideoHistoryAdapter : RecyclerView.Adapter<TtVideoHistoryAdapter.MyViewHolder>() {

    private lateinit var context: Context

    private var items = arrayListOf<DPDramaModel>()

    private lateinit var onItemClick: (DPDramaModel) -> Unit

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what later binds
     * show.
     */
    fun getItems(): ArrayList<DPDramaModel> {
        return items
    }

    /**
     * Swaps the list without notifying the RecyclerView; rows refresh only after a later notify
     * call such as the one in updateData.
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

    /**
     * Writes the same field as setOnItemClick, so whichever of the two runs last decides the
     * callback.
     */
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

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.coverImage).into(holder.coverImage)
        holder.titleView.text = item.title
        // current and total are inserted as stored, so current 3 and total 40 fill the two labels
        // with 3 and 40.
        holder.currentView.text = "观看到第${item.current}集"
        holder.totalView.text = "${item.total}集"
        // The listener is replaced on every bind, so a recycled row reports the model it shows
        // now.
        holder.container.setOnClickListener {
            onItemClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tt_video_history, parent, false)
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
