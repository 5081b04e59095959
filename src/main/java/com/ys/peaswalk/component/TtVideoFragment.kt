/*
 * Shows a short-drama tab with two lists: a horizontal row built from the locally saved watch
 * records and a three-column grid of dramas fetched page by page from DPSdk. The saved-records row
 * is re-read on every onResume through reReadLocalData, and the grid is filled through
 * reTTVideoData, which turns each page into DPDramaModel items in changeData. When the SDK is not
 * ready, or no saved records exist yet, a handler re-runs the matching loader two seconds later.
 * onDestroyView drops those pending messages. Tapping an item in either list opens
 * TtVideoDetailActivity with an unlock index.
 */
package com.ys.peaswalk.component

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.config2.g
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.ys.peaswalk.R
import com.ys.peaswalk.adapter.TtVideoMoreAdapter
import com.ys.peaswalk.adapter.TtVideoRecommendAdapter
import com.ys.peaswalk.data.DPDramaModel
import com.ys.peaswalk.ui.activity.TtVideoDetailActivity
import com.ys.peaswalk.ui.activity.WatchHistoryActivity
import com.ys.peaswalk.utils.SaveVideoUtils
import com.ys.peaswalk.view.WithDrawAndBxView
import com.ys.peaswalk.viewmodule.TtVideoViewModel
import com.zm.common.BaseFragment
import com.zm.common.ui.widget.redbag.DragRedPacketLayout

import manager.DragRedPacketManage

@Route(path = "/module_ks_video/index")
class TtVideoFragment : BaseFragment() {

    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var rcyMore: RecyclerView
    lateinit var tvMore: TextView
    lateinit var rcyRecommend: RecyclerView
    lateinit var tvCoin: TextView
    lateinit var tvWithdrawal: TextView
    lateinit var tvTips: TextView
    lateinit var moreAdapter: TtVideoMoreAdapter
    lateinit var recommendAdapter: TtVideoRecommendAdapter
    lateinit var mainDragPacket: DragRedPacketLayout
    var recommendList: ArrayList<DPDramaModel> = ArrayList()
    /**
     * The last page number requested. It starts at 0, so the first request asks for page 1. It is
     * raised before each request and lowered again in onError.
     */
    var page = 0
    /**
     * The page size passed to requestAllDrama.
     */
    var count = 18
    /**
     * Counts the delayed re-reads of the saved records scheduled so far. It is never reset here,
     * so once it passes 3, an empty record list shows the tip at once on every later resume.
     */
    var countLoad = 0
    /**
     * Taken from the activity's WithDrawAndBxView in createRedPackLayout. It stays null when that
     * view is not found, and then onVisible and onHidden do nothing.
     */
    var manager: DragRedPacketManage?=null
    private var mViewRoot: ViewGroup? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the layout_ attributes on the layout's root element are not
        // applied.
        val root = inflater.inflate(R.layout.fragment_tt_video, null)
        initView(root)
        return root
    }

    /**
     * Converts one page of SDK dramas into DPDramaModel items, each carrying the shared
     * SaveVideoUtils.cap value, and hands them to the grid adapter. isFirst true replaces the
     * adapter's data (skipped when the fragment has no context), false appends the items, and null
     * updates nothing.
     */
    private fun changeData(dramas: ArrayList<DPDrama>,isFirst:Boolean?=false) {
        var model: DPDramaModel
        // A list of this page only: later pages are appended to the adapter's list, not added to
        // this list and appended again.
        recommendList = ArrayList()
        for (element in dramas) {
            model = DPDramaModel(
                element.id,
                element.title,
                element.coverImage,
                element.status,
                element.total,
                element.current,
                element.type,
                element.desc,
                element.scriptName,
                element.scriptAuthor,
                SaveVideoUtils.cap
            )
            recommendList.add(model)
        }
        isFirst?.let {
            if(it){
                context?.let { ctx ->
                    recommendAdapter.updateData(recommendList,
                        ctx
                    )
                }
            }else{
                recommendAdapter.addItems(recommendList)
            }
        }
    }

    private var mBaseWithDrawAndBxView: WithDrawAndBxView? = null

    /**
     * Looks the view up in the activity's layout, not in this fragment's root, and takes its drag
     * red-packet manager for the show and hide calls.
     */
    private fun createRedPackLayout() {
        mBaseWithDrawAndBxView = activity?.findViewById(com.njcx.cfzq.R.id.view_with_draw_and_bx)
        manager = mBaseWithDrawAndBxView?.dragRedPacketManage
    }


    private fun initView(root: View) {
        tvCoin = root.findViewById(R.id.tv_coin)
        tvWithdrawal = root.findViewById(R.id.tv_withdrawal)
        tvMore = root.findViewById(R.id.tv_more)
        rcyMore = root.findViewById(R.id.rcy_more)
        rcyRecommend = root.findViewById(R.id.rcy_recommend)
        mRefreshLayout = root.findViewById(R.id.smlayout)
        tvTips = root.findViewById(R.id.tv_tips)
        mainDragPacket = root.findViewById(R.id.main_drag_packet)
        mViewRoot = root.findViewById(R.id.root)


        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rcyMore.layoutManager = layoutManager
        moreAdapter = TtVideoMoreAdapter()
        rcyMore.adapter = moreAdapter
        // This row is built from saved records, so the item's own maxUnlock is already the saved
        // unlock progress.
        moreAdapter.setClickResult { item ->
            val idx = item.maxUnlock
            context?.let {
                TtVideoDetailActivity.startActivity(item, idx, it)
            }
        }

        tvMore.setOnClickListener {
            g.a.v("more")
            context?.let { WatchHistoryActivity.startActivity(it) }
        }

        // Each load-more gesture passes the refresh layout, so the request callbacks can end its
        // loading state.
        mRefreshLayout.setOnLoadMoreListener {
            reTTVideoData(it)
        }
        // Only paging is enabled; pull-to-refresh is off, so the page counter only grows, or steps
        // back after a failed request, while this view exists.
        mRefreshLayout.setEnableRefresh(false)

        val layoutManager2 = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        rcyRecommend.layoutManager = layoutManager2
        recommendAdapter = TtVideoRecommendAdapter()
        rcyRecommend.adapter = recommendAdapter
        recommendAdapter.setClickResult { item ->
            var idx = item.maxUnlock
            var videoBills = SaveVideoUtils.billList
            // Take the unlock progress and position from the locally saved record of the same drama
            if (videoBills.size > 0) {
                // Every record with a matching id overwrites idx, so with duplicate ids the last
                // one in the list wins. item.current is written into the clicked item itself.
                for (bill in videoBills) {
                    if(bill.id==item.id){
                        idx = bill.maxUnlock
                        item.current=bill.current
                    }
                }
            }
            context?.let {
                TtVideoDetailActivity.startActivity(item, idx, it)
            }
            g.a.A("sy", "djck", item.title)
        }
        // The first grid request, for page 1. If DPSdk is not initialised yet, this schedules
        // retries every 2 seconds instead.
        reTTVideoData()
        TtVideoViewModel().getUnlock()
        mBaseWithDrawAndBxView?.attach(activity as FragmentActivity, mViewRoot as ViewGroup)
        mBaseWithDrawAndBxView?.setup()
        createRedPackLayout()
        // Observing through viewLifecycleOwner ties the subscription to this view, so it ends with
        // onDestroyView.
        LiveEventBus.get<Any>("sync_money").observe(viewLifecycleOwner, TtVideoFragmentInitViewClosure5)
    }

    /**
     * With no saved records, it schedules itself again 2 seconds later while countLoad is at most
     * 3. Calls with countLoad 0, 1, 2 and 3 each schedule one retry, so the fifth empty read
     * (countLoad 4) shows the tip and hides the row. Once records exist, the tip is hidden and the
     * row is refilled.
     */
    private fun reReadLocalData() {
        var videoBills = SaveVideoUtils.billList
        if (videoBills.size == 0) {
            if (countLoad > 3) {
                tvTips.visibility = View.VISIBLE
                rcyMore.visibility = View.INVISIBLE
            } else {
                countLoad++
                var msg = Message()
                msg.what = 1
                handler.sendMessageDelayed(msg, 2000)
            }
        } else {
            tvTips.visibility = View.GONE
            rcyMore.visibility = View.VISIBLE

            // Reversed so the record saved last appears first, then copied into a new ArrayList
            // for the adapter.
            var list = videoBills.reversed()
            var listSr = ArrayList<DPDramaModel>()
            for (element in list) {
                listSr.add(element)
            }
            context?.let {
                moreAdapter.updateData(listSr, it)
            }
        }
    }

    private fun reTTVideoData(refreshLayout: RefreshLayout? = null) {
        if (DPSdk.isInitSuccess()) {
            //加载推荐页内容
            runCatching {
                // Raised before the request so the callbacks see the requested number. onError
                // steps it back so the same page is asked for next time, while an empty success
                // keeps it.
                page++
                DPSdk.factory().requestAllDrama(page, count, object :
                    IDPWidgetFactory.DramaCallback {
                    override fun onError(p0: Int, p1: String?) {
                        // A failure on page 1 shows a toast, since there is no load-more in
                        // progress to finish.
                        if(page==1){
                            Toast.makeText(context,"网络出错，请稍后再试", Toast.LENGTH_SHORT).show()
                        } else{
                            refreshLayout?.finishLoadMore()
                        }
                        page--
                    }

                    // Page 1 replaces the grid and later pages are appended. A null or empty page
                    // ends paging, so the footer stops asking for more.
                    override fun onSuccess(p0: List<DPDrama>?) {
                        if (p0 != null && p0.size > 0) {
                            if (page>1){
                                refreshLayout?.finishLoadMore()
                                changeData(p0 as ArrayList<DPDrama>)
                            }else{
                                changeData(p0 as ArrayList<DPDrama>,true)
                            }
                        }else{
                            //NO more data
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                    }
                })
            }.exceptionOrNull()?.let {
                // Exceptions thrown while issuing the request are only logged.
                android.util.Log.e("TtVideoFragment", it.message.toString())
            }
        } else {
            // The SDK is not ready: the request is tried again in 2 seconds with no limit on
            // attempts, and no refresh layout is passed on those retries.
            var msg = Message()
            msg.what = 2
            handler.sendMessageDelayed(msg, 2000)
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1 re-runs
     * reReadLocalData, and message 2 re-runs reTTVideoData without a refresh layout.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 ->//本地
                    reReadLocalData()
                2 ->//远端
                    reTTVideoData()
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending retries so none of them run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        g.a.v("s")
    }
    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that records saved since the last read appear in the row.
        reReadLocalData()
    }

    override fun onVisible() {
        super.onVisible()
        // Shows the activity's red-packet view only while this fragment is visible.
        manager?.show()
    }

    override fun onHidden() {
        super.onHidden()
        // Hides it again when the fragment is hidden, so it is not shown on other tabs.
        manager?.hide()
    }

}
