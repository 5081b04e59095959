/*
 * Renders menu rows from MinelistEntity items and turns a tap on a row into navigation, event
 * tracking and a callback. onBindViewHolder copies each entity's title, icon, right text, arrow
 * flag and right image into the holder. It then installs a click handler that sends tourists to
 * the login route when the entry needs login, and otherwise pushes the entry's route, with its
 * params map if it has one. The shared listener is handed to each holder and is also invoked
 * directly from the click handler.
 */
package com.ys.module.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.timing.EventTracker
import com.ys.module.mine.R
import com.ys.module.mine.model.MinelistEntity
import com.zm.common.adapter.ItemViewHolder
import com.zm.common.adapter.OnItemClickListener
import com.zm.common.router.KueRouter
import configs.Constants
import configs.load

class MinelistAdapter(
    _data: List<MinelistEntity>, _router: KueRouter
) : RecyclerView.Adapter<MinelistAdapter.MineViewHolder>() {
    val data: List<MinelistEntity> = _data
    private val router: KueRouter = _router
    var listener: OnItemClickListener<MinelistEntity>? = null
    /**
     * Reassigned on every bind, so it only holds the entity bound most recently; the click handler
     * reads data[position] instead.
     */
    lateinit var itemData: MinelistEntity

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MineViewHolder, position: Int) {
        holder.onItemClickListener = listener
        itemData = data[position]
        holder.titleView.text = itemData.title
        holder.iconView.setImageResource(itemData.icon)
        holder.rightTitleView.text = itemData.rightText
        holder.arrowView.visibility = if (itemData.showImgArrow) View.VISIBLE else View.GONE
        // A non-empty rightImg url takes priority over rightImgResId. A resource id is used only
        // when it is positive, and when neither is present the image is hidden.
        if (itemData.rightImg.isNotEmpty()) {
            holder.rightImageView.load(itemData.rightImg)
            holder.rightImageView.visibility = View.VISIBLE
        } else if (itemData.rightImgResId > 0) {
            holder.rightImageView.load(itemData.rightImgResId)
        } else {
            holder.rightImageView.visibility = View.GONE
        }


        holder.itemView.setOnClickListener {
            // A tourist tapping a login-required row is sent to the login route and returns at
            // once, which skips the row's own route, the tracking and the listener.
            if (data[position].needLogin && Constants.IS_TOURIST) {
                router.push("/module_mine/index/login")
                return@setOnClickListener
            }

            // An empty router string means the row navigates nowhere, but the tracking and the
            // listener below still run.
            if (data[position].router.isNotEmpty()) {
                val params = data[position].map
                if (params == null) {
                    router.push(data[position].router)
                } else {
                    val path = data[position].router
                    router.push(path, params)
                }
            }
            // Each of three fixed titles sends its own click key in a user_action event. The third
            // also reports "on_c" to StatsReporter after the listener has run.
            if (data[position].title == "邀请好友") {
                EventTracker.trackEvent(
                    "user_action",
                    listOf<String>("null", "wd_invite_friends_click", "null", "null")
                )
            } else if (data[position].title == "身体数据") {
                EventTracker.trackEvent(
                    "user_action",
                    listOf<String>("null", "wd_bodydata_click", "null", "null")
                )
            }

            listener?.onItemClick(data[position], it, position)
            if (data[position].title == "我的客服") {
                EventTracker.trackEvent(
                    "user_action",
                    listOf<String>("null", "wd_online_customer_click", "null", "null")
                )
                StatsReporter.reportWdP("on_c")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itme_mine_list, parent, false)
        return MineViewHolder(view)
    }

    class MineViewHolder(itemView: View) : ItemViewHolder<MinelistEntity>(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.text_title)
        var iconView: ImageView = itemView.findViewById(R.id.icon_list)
        var rightImageView: ImageView = itemView.findViewById(R.id.img_right)
        var arrowView: ImageView = itemView.findViewById(R.id.img_arrow)
        var rightTitleView: TextView = itemView.findViewById(R.id.text_right_title)
    }
}
