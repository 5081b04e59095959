/*
 * Feeds a RecyclerView with one numbered cell per episode of a single DPDramaModel, so the cell
 * count is drama.total. Each cell shows its 1-based episode number, a tips icon once that number
 * passes maxVisibleIndex, and a play marker when it matches currentIndex; a tap hands the 1-based
 * number to onItemClick. drama, context and onItemClick are lateinit, so drama must be set before
 * the RecyclerView asks for the count and the callback before any tap.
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

import com.ys.peaswalk.R
import com.ys.peaswalk.data.DPDramaModel

class TtVideoScheduleAdapter : RecyclerView.Adapter<TtVideoScheduleAdapter.MyViewHolder>() {

    private lateinit var context: Context

    private lateinit var drama: DPDramaModel

    /**
     * Count of leading episodes shown without the tips icon; 4 by default.
     */
    private var maxVisibleIndex = 4

    /**
     * 1-based episode to mark as playing; the default 0 matches no position, so no cell is marked.
     */
    private var currentIndex = 0

    private lateinit var onItemClick: (Int) -> Unit

    fun getDrama(): DPDramaModel {
        return drama
    }

    fun setDrama(drama: DPDramaModel) {
        this.drama = drama
    }

    fun getMaxVisibleIndex(): Int {
        return maxVisibleIndex
    }

    /**
     * None of these setters notifies the RecyclerView; only updateData redraws the cells.
     */
    fun setMaxVisibleIndex(maxIndex: Int) {
        this.maxVisibleIndex = maxIndex
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
    }

    fun getOnItemClick(): (Int) -> Unit {
        return onItemClick
    }

    fun setOnItemClick(onItemClick: (Int) -> Unit) {
        this.onItemClick = onItemClick
    }


    fun setClickResult(result: (Int) -> Unit) {
        this.onItemClick = result
    }

    fun getContext(): Context {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun updateData(maxIndex: Int, data: DPDramaModel, index: Int, context: Context) {
        this.drama = data
        this.context = context
        this.maxVisibleIndex = maxIndex
        this.currentIndex = index
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return drama.total
    }

    /**
     * With maxVisibleIndex 4, positions 0 to 3 (episodes 1 to 4) hide the tips icon and position 4
     * onward shows it, while 0 shows it on every cell; currentIndex 3 puts the play marker on
     * position 2, labelled 3.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Episodes beyond maxVisibleIndex show the tips icon
        holder.tipsIcon.visibility = if (position > this.maxVisibleIndex - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.tipsPlayView.visibility = if (position == currentIndex - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.indexView.text = (position + 1).toString()
        holder.container.setOnClickListener {
            onItemClick.invoke(position + 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tt_video_schedule, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tipsIcon: ImageView = itemView.findViewById(R.id.iv_tips)
        val indexView: TextView = itemView.findViewById(R.id.tv_index)
        val tipsPlayView: TextView = itemView.findViewById(R.id.tv_tips_play)
        val container: ConstraintLayout = itemView.findViewById(R.id.clyout)
    }
}
