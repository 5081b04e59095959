/*
 * Shows a flat list of withdraw records in which rows flagged isTitle act as section headers
 * showing their time text. Other rows show the time and the amount prefixed with a plus sign.
 * updateRecords replaces the whole list and redraws every row.
 */
package com.ys.module.mine.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ys.module.mine.R
import com.ys.module.mine.model.WithdrawRecordModel

class WithdrawRecordAdapter : RecyclerView.Adapter<WithdrawRecordAdapter.MyHodlerView>(){

    var records = arrayListOf<WithdrawRecordModel>()

    class MyHodlerView(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val llTop = itemView.findViewById<LinearLayout>(R.id.ll_top)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvMoney = itemView.findViewById<TextView>(R.id.tv_money)
        val viewLine = itemView.findViewById<View>(R.id.view_line)
        val clContent = itemView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHodlerView {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw_record, parent, false)
        return MyHodlerView(itemView)
    }

    override fun getItemCount(): Int = records.size

    override fun onBindViewHolder(holder: MyHodlerView, position: Int) {
        val record = records[position]

        // A null isTitle throws here. Each branch sets both visibilities because holders are
        // reused between header and entry rows, so a recycled row would otherwise show leftover
        // header or content views.
        if(record.isTitle!!){
            holder.llTop.visibility = View.VISIBLE
            // toString turns a null time into the text null.
            holder.tvTitle.text = record.time.toString()
            holder.clContent.visibility = View.GONE
        }else{
            holder.llTop.visibility = View.GONE
            holder.clContent.visibility = View.VISIBLE

            holder.tvTime.text = record.time
            holder.tvTime.visibility = View.VISIBLE
            // For example, a money value of 12.00 is shown as + 12.00.
            holder.tvMoney.text = "+ "+record.money
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateRecords(records : ArrayList<WithdrawRecordModel>){
        this.records = records
        notifyDataSetChanged()
    }
}
