/*
 * Shows withdraw amount options as tiles in a RecyclerView. Each tile shows either the remaining
 * withdraw count for today or a next-day notice, and is styled as selected or unselected. Taps on
 * eligible tiles go to a position callback. updateData must be called before any binding, because
 * it supplies the context used for colours and toasts. setResultListener must be called before the
 * first eligible tap, since both fields are lateinit and throw if read unset.
 */
package com.ys.module.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ys.module.mine.R
import com.ys.module.mine.model.WithdrawList
import java.math.RoundingMode

class NewWithDrawSuperAdapter : RecyclerView.Adapter<NewWithDrawSuperAdapter.MyHolder>(){

    /**
     * Set only by updateData; reading it before that throws UninitializedPropertyAccessException
     * during binding.
     */
    lateinit var context: Context

    var withdrawList = arrayListOf<WithdrawList>()

    class MyHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val tvTips = itemView.findViewById<TextView>(R.id.tv_tips)
        val tvMonry = itemView.findViewById<TextView>(R.id.tv_monry)
        val tvYuan = itemView.findViewById<TextView>(R.id.tv_yuan)
        val clBg = itemView.findViewById<ConstraintLayout>(R.id.cl_bg)

    }

    /**
     * Invoked with the bound adapter position when an eligible tile is tapped.
     */
    lateinit var result : ((Int)-> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_newwithdraw_super, parent, false)
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int = withdrawList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val withdrawList = withdrawList[position]
        // A null count throws here because of the forced unwrap. A negative count shows the
        // next-day text, while zero falls through and shows 剩余0次.
        if(withdrawList.can_withdraw_times_today!! < 0){
            holder.tvTips.text = "明日可提"
        }else{
            holder.tvTips.text = "剩余"+withdrawList.can_withdraw_times_today.toString()+"次"
        }
        if(withdrawList.select == true){
            holder.clBg.setBackgroundResource(R.drawable.bg_withdraw_rcy_item_select)
            holder.tvMonry.setTextColor(ContextCompat.getColorStateList(context, R.color.withdraw_select_color))
            holder.tvYuan.setTextColor(ContextCompat.getColorStateList(context, R.color.withdraw_select_color))
        }else{
            holder.clBg.setBackgroundResource(R.drawable.bg_withdraw_rcy_item_unselect)
            holder.tvMonry.setTextColor(ContextCompat.getColorStateList(context, R.color.withdraw_unselect_color))
            holder.tvYuan.setTextColor(ContextCompat.getColorStateList(context, R.color.withdraw_unselect_color))
        }
        // The check runs at tap time against the item captured at bind time. Counts of zero or
        // more invoke result, and a negative count shows the daily-limit toast instead.
        holder.clBg.setOnClickListener {
            if(withdrawList.can_withdraw_times_today!! > -1){
                result.invoke(position)
            }else{
                Toast.makeText(context,"今日提现已达上限",Toast.LENGTH_SHORT).show()
            }
        }

        // If the conversion chain throws, the exception is swallowed, so a recycled holder keeps
        // the amount text from its previous item.
        try {
            // amount divided by 100, shown with two decimals
            holder.tvMonry.text = withdrawList.money?.toInt()?.toBigDecimal()?.divide(100.toBigDecimal())?.setScale(2, RoundingMode.HALF_UP)?.toDouble().toString()
        }catch (e : Exception){
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(withdrawList : ArrayList<WithdrawList>,context: Context){
        this.withdrawList = withdrawList
        this.context = context
        notifyDataSetChanged()
    }

    fun setResultListener(result: (Int) -> Unit){
        this.result = result
    }
}
