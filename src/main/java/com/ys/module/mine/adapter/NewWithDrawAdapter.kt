/*
 * Shows withdrawal amount options in a RecyclerView and reports a tap on an unselected option back
 * to its owner. updateData replaces the list and redraws every row. The click handler passes the
 * tapped position to resurt, and selection state is changed only by the caller.
 */
package com.ys.module.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ys.module.mine.R
import com.ys.module.mine.model.WithdrawTaskConfigDetailModel
import java.util.ArrayList

class NewWithDrawAdapter : RecyclerView.Adapter<NewWithDrawAdapter.MyHolder>() {


    var data = arrayListOf<WithdrawTaskConfigDetailModel>()
    /**
     * Must be registered through setOnSelectListener before any row is tapped; invoking it unset
     * throws.
     */
    lateinit var resurt: (position: Int) -> Unit // 选中某一个监听

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // money is divided by 100; for an integer type 250 shows as 2. A null money shows the text
        // "null".
        holder.tvMonry.text = (data[position].money?.div(100)).toString()
        if (data[position].select != null && data[position].select == 1) {
            holder.layoutBg.setBackgroundResource(R.drawable.bg_withdraw_rcy_item_select)
        } else {
            holder.layoutBg.setBackgroundResource(R.drawable.bg_withdraw_rcy_item_unselect)
        }

        holder.layoutBg.setOnClickListener {
            // Only rows whose select is 0 respond; tapping the selected row (1) or a row with null
            // select does nothing.
            if (data[position].select != null && data[position].select == 0) {
                resurt.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_newwithdraw, parent, false)
        return MyHolder(view)
    }

    fun updateData(data: ArrayList<WithdrawTaskConfigDetailModel>) {
        this.data = data
        notifyDataSetChanged()
    }


    fun setOnSelectListener(resurt: (position: Int) -> Unit) {
        this.resurt = resurt
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layoutBg = itemView.findViewById<ConstraintLayout>(R.id.cl_bg_withdraw)
        val tvMonry = itemView.findViewById<TextView>(R.id.tv_monry)
    }
}
