/*
 * Shows recommended dramas with cover, title and episode count, and passes a tapped drama to the
 * callback from bindClickListener. bindData replaces the list and sets the context Glide needs, so
 * it must run before binding; addDramas appends more records to whatever list is held.
 */
package com.zm.module_king.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravavik.android.base.glide.Glide
import com.zm.module_king.R
import com.zm.module_king.model.DPDramaModel

class KingTtVideoRecommendAdapter : RecyclerView.Adapter<KingTtVideoRecommendAdapter.MyViewHolder>() {
    var list = ArrayList<DPDramaModel>()
    lateinit var click: ((DPDramaModel) -> Unit)
    lateinit var context: Context

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv_img)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvCount: TextView = itemView.findViewById(R.id.tv_count)
        val allLayout: LinearLayout = itemView.findViewById(R.id.ll_all)
    }

    fun addDramas(data: ArrayList<DPDramaModel>) {
        // After bindData this appends into the caller's list object, since bindData stores it
        // without copying.
        list.addAll(data);
        this.notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_tt_video_recommend_king, parent, false)
        return MyViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val drama = list[position]
        Glide.with(context).load(drama.coverImage).into(holder.coverImage)
        holder.tvTitle.text = drama.title

        // Status 0 adds the 全 mark: total 20 with status 0 shows 20集全, any other status shows 20集.
        var total = drama.status == 0
        val whole = if (total) {
            "全"
        } else {
            ""
        }
        holder.tvCount.text = drama.total.toString() + "集" + whole

        holder.allLayout.setOnClickListener {
            this.click(drama)
        }
    }

    fun bindClickListener(result:(DPDramaModel)->Unit){
        this.click = result;
    }

    fun bindData(data: ArrayList<DPDramaModel>, context: Context) {
        // Clears the previously held list object before swapping in the new one, so a list passed
        // to an earlier bindData is emptied too.
        list.clear()
        list = data
        this.context = context
        this.notifyDataSetChanged()
    }
}
