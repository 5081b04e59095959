/*
 * Lists viewing history: each row shows a drama's cover, title, last watched episode and total
 * episodes, and a tap passes that drama to the callback. bindData supplies the list and the
 * context Glide loads covers with, and bindClickListener supplies the callback; both must run
 * before rows are bound or tapped.
 */
package com.zm.module_king.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravavik.android.base.glide.Glide
import com.zm.module_king.R
import com.zm.module_king.model.DPDramaModel

class KingTtVideoHistoryAdapter : RecyclerView.Adapter<KingTtVideoHistoryAdapter.MyViewHolder>() {

    var list = ArrayList<DPDramaModel>()
    lateinit var click: ((DPDramaModel) -> Unit)
    lateinit var context: Context

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv_img)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvCurrent: TextView = itemView.findViewById(R.id.tv_current)
        val tvTotal: TextView = itemView.findViewById(R.id.tv_total)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cllayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tt_video_history_king, parent, false)
        return MyViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val drama = list[position]
        Glide.with(context).load(drama.coverImage).into(holder.coverImage)
        holder.tvTitle.text = drama.title

        // Example: current 3 and total 10 show 观看到第3集 and 10集.
        holder.tvCurrent.text = "观看到第" + drama.current + "集"
        holder.tvTotal.text = drama.total.toString() + "集"
        holder.itemLayout.setOnClickListener {
            this.click(drama)
        }
    }


    fun bindClickListener(result: (DPDramaModel) -> Unit) {
        this.click = result;
    }

    fun bindData(data: ArrayList<DPDramaModel>, context: Context) {
        // Holds the caller's list by reference, so later changes to it show after the next notify.
        list = data;
        this.context = context;
        this.notifyDataSetChanged()
    }

}
