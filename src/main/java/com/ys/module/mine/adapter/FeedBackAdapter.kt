/*
 * Displays a feedback conversation in a RecyclerView, drawing each message with either a user or a
 * service bubble layout. getItemViewType maps a type of "1" to userViewType and any other value to
 * serviceViewType. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * text and, for user rows only, the optional image.
 */
package com.ys.module.mine.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ys.module.mine.R
import com.ys.module.mine.model.FeedBackMessageEntity
import configs.load
import java.util.ArrayList

class FeedBackAdapter :RecyclerView.Adapter<FeedBackAdapter.FeedBackViewHolder>(){
    /**
     * Must be assigned before the adapter is used; any call before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  data:ArrayList<FeedBackMessageEntity>
    private val userViewType:Int =1
    private val  serviceViewType:Int=2
    override fun getItemCount(): Int {
        return  data.size
    }

    override fun getItemViewType(position: Int): Int {
        if (data[position].type=="1"){
            return userViewType
        }
        return serviceViewType
    }


    override fun onBindViewHolder(holder: FeedBackViewHolder, position: Int) {
        if (data[position]==null){
            return
        }
        data[position].let {
            holder.contentView.text = it.content
            holder.createTimeView.text = it.created_at
            // The literal 1 equals userViewType, so only user rows touch the image view.
            if (getItemViewType(position) == 1) {
                // An empty or null img_url hides the image, so a recycled row never keeps the
                // previous message's picture.
                if (!TextUtils.isEmpty(it.img_url)) {
                    holder.userImageView.visibility = View.VISIBLE
                    holder.userImageView.load(it.img_url)
                } else {
                    holder.userImageView.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedBackViewHolder {
        val view:View
       if (viewType==serviceViewType){
           view=LayoutInflater.from(parent.context).inflate(R.layout.message_service,parent,false)

       }else{
           view=LayoutInflater.from(parent.context).inflate(R.layout.message_user,parent,false)
       }

        return FeedBackViewHolder(view)
    }

    class FeedBackViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val contentView:TextView = itemView.findViewById(R.id.content)
        val userImageView:ImageView = itemView.findViewById(R.id.user_image)
        val createTimeView:TextView =itemView.findViewById(R.id.create_time)

    }
}
