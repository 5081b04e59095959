/*
 * Builds a screen with a three-page image pager that turns every two seconds, over a horizontal
 * image list. initView binds the views, wires every page and list item to push the same route with
 * an index, and then posts the first carousel message. Pager pages send indexes 0 to 2 and list
 * items send 3 onward, so the route sees one index range across both.
 */
package com.zm.module_king

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zm.common.BaseFragment
import com.zm.common.router.KueRouter
import com.zm.module_king.adapter.HomeItemAdapter
import com.zm.module_king.adapter.ViewPagerAdatper
import component.XYScrollView

class KingHomeFragment : BaseFragment() {
    lateinit var viewpager: ViewPager
    lateinit var sv_xy: XYScrollView
    lateinit var rcy: RecyclerView
    lateinit var qmwy: TextView
    lateinit var tvShuzi: TextView
    lateinit var adapterHome: HomeItemAdapter
    var viewList = ArrayList<View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_king, container, false)
    }


    /**
     * Pending messages would otherwise keep changing viewpager after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 移除所有消息和回调，停止轮播
        carouselHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        viewpager = view.findViewById(R.id.viewpager)
        sv_xy = view.findViewById(R.id.sv_xy)
        tvShuzi = view.findViewById(R.id.tv_shuzi)
        qmwy = view.findViewById(R.id.qmwy)
        rcy = view.findViewById(R.id.rcy)
        // Each page is inflated without a parent and holds its own iv_img, which gets its own
        // click listener.
        val view1 = layoutInflater.inflate(R.layout.item_1, null, false)
        val view2 = layoutInflater.inflate(R.layout.item_2, null, false)
        val view3 = layoutInflater.inflate(R.layout.item_3, null, false)
        val iv1 = view1.findViewById<ImageView>(R.id.iv_img)
        val iv2 = view2.findViewById<ImageView>(R.id.iv_img)
        val iv3 = view3.findViewById<ImageView>(R.id.iv_img)
        iv1.setOnClickListener {
            // 使用自定义路由协议跳转
            router.push("/sport_zy/zy_index/detal", mapOf("index" to 0))
        }
        iv2.setOnClickListener {
            router.push("/sport_zy/zy_index/detal", mapOf("index" to 1))
        }
        iv3.setOnClickListener {
            router.push("/sport_zy/zy_index/detal", mapOf("index" to 2))
        }
        // The list is cleared first, so a recreated view replaces the three pages instead of
        // adding to the old ones.
        viewList.clear()
        viewList.add(view1)
        viewList.add(view2)
        viewList.add(view3)


        val adapter = ViewPagerAdatper(viewList)
        viewpager.adapter = adapter

        // ScrollClickListener has an empty body, so taps reported by sv_xy have no effect.
        sv_xy.setOnClickXYListenr(ScrollClickListener())

        rcy.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // 创建并设置Adapter
        adapterHome = HomeItemAdapter()

        // 设置数据
        val imageIds = arrayListOf<Int>().apply {
            add(R.drawable.img_rcy1)
            add(R.drawable.img_rcy2)
            add(R.drawable.img_rcy3)
            add(R.drawable.img_rcy4)
        }
        // The offset of 3 continues after the pager's indexes: list position 0 sends index 3, and
        // position 3 sends 6.
        adapterHome.setItemClickListener { position ->
            router.push("/sport_zy/zy_index/detal", mapOf("index" to position+3))
        }
        adapterHome.updateImageIds(imageIds)
        rcy.adapter = adapterHome
        // 启动轮播
        carouselHandler.sendEmptyMessageDelayed(0, 2000)
    }

    /**
     * Each message moves the pager one page forward and posts the next message after 2000 ms. The
     * modulo 3 matches the three pages, so from page 2, (2+1)%3 = 0 wraps back to the first page.
     */
    private val carouselHandler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            // 直接切换到下一页，实现无限循环
            val nextPage = (viewpager.currentItem + 1) % 3
            viewpager.currentItem = nextPage
            sendEmptyMessageDelayed(0, 2000)
        }
    }
}
