/*
 * Shows a three-column staggered grid of dramas fetched page by page from DPSdk, and opens the
 * detail route when one is tapped. onViewCreated runs initView, which wires the load-more
 * listener, the adapter and the click handler, then asks for the first page. reTTVideoData moves
 * page forward before each request. If the SDK is not ready, it posts message 2, and handler turns
 * that into another call after 2000 ms; onDestroyView drops any such pending message. Results go
 * through changeData, which turns each drama into a DPDramaModel held in recommendList and hands
 * the list to the adapter.
 */
package com.zm.module_king

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zm.common.BaseFragment
import com.zm.common.ui.widget.redbag.DragRedPacketLayout
import com.zm.module_king.adapter.KingTtVideoRecommendAdapter
import com.zm.module_king.model.DPDramaModel
import com.zm.sdk.launcher.PermissionEntity

import manager.DragRedPacketManage

class KingTtVideoFragment : BaseFragment() {

    lateinit var rcyRecommend: RecyclerView

    lateinit var recommendAdapter: KingTtVideoRecommendAdapter

    lateinit var mRefreshLayout: SmartRefreshLayout

    lateinit var mainDragPacket: DragRedPacketLayout

    var manager: DragRedPacketManage? = null

    private var rootLayout : ViewGroup? =null

    //当前页码
    var page = 0

    /**
     * Only grows: changeData appends to it and nothing here removes entries, so it holds every
     * page loaded so far.
     */
    var recommendList = arrayListOf<DPDramaModel>()

    //  每页加载数量
    var count = 18


    var countLoad = 0

    /**
     * 所有需要申请的权限请求
     */
    private val permissionList: MutableList<PermissionEntity> = ArrayList()

    // SDK 未初始化完成时，延迟后重新请求数据
    val handler = object : Handler() {
        // Message 2 is the retry that reTTVideoData posts while the SDK is not initialized; any
        // other what value is ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                reTTVideoData()
            }
        }
    }


    /**
     * Each DPDrama is copied field by field, with SaveVideoUtilsKing.limit as the last value. When
     * isFirst is true the whole list is bound, but only while the fragment has a context. When it
     * is false (the default), addDramas gets recommendList. When it is null, the list grows but
     * the adapter is not touched.
     */
    private fun changeData(dramas: ArrayList<DPDrama>,isFirst : Boolean? = false){
        for (mdl in dramas){
            var model = DPDramaModel(mdl.id, mdl.title, mdl.coverImage,mdl.status, mdl.total,mdl.current,mdl.type,mdl.desc,mdl.scriptName,mdl.scriptAuthor,SaveVideoUtilsKing.limit)
            recommendList.add(model)
        }
        if (isFirst != null) {
            if (isFirst){
                context?.let { recommendAdapter.bindData(recommendList, it) }
            }else{
                recommendAdapter.addDramas(recommendList)
            }
        }
    }


    /**
     * Clearing first keeps repeated calls from adding the same two entries twice.
     */
    private fun initRequestPermission() {
        permissionList.clear()
        permissionList.add(
            PermissionEntity(
                Manifest.permission.READ_PHONE_STATE,
                "设备信息权限说明",
                "为了保障能推荐更适合的视频内容和账号安全，需要您授权"
            )
        )
        permissionList.add(
            PermissionEntity(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "存储权限说明",
                "为了保障能更快速加载视频内容，需要启用设备的存储权限，需要您授权"
            )
        )

    }

    private fun initView(view: View) {
        rcyRecommend = view.findViewById(R.id.rcy_recommend)
        mRefreshLayout = view.findViewById(R.id.smlayout)
        rootLayout = view.findViewById(R.id.root)

        // The layout is passed on so the callback can end the spinner with finishLoadMore or
        // finishLoadMoreWithNoMoreData.
        mRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                reTTVideoData(refreshLayout)
            }

        })

        // Pull-to-refresh is off, so new items only arrive through load-more.
        mRefreshLayout.setEnableRefresh(false)

        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        rcyRecommend.layoutManager = layoutManager
        recommendAdapter = KingTtVideoRecommendAdapter()
        rcyRecommend.adapter = recommendAdapter
        // Before opening the detail route, the tapped model takes current from any saved entry in
        // SaveVideoUtilsKing.dramaList with the same id. If several match, the last one wins; if
        // none match, the adapter's value stays.
        recommendAdapter.bindClickListener {

            val lengthNow = it.maxUnlock
            for (one in SaveVideoUtilsKing.dramaList) {
                if (one.id == it.id) {
                    val lengthStore = one.maxUnlock
                    it.current = one.current
                }
            }
            SaveVideoUtilsKing.currentDrama = it
            router.push("/module_tt_video/detail")
        }

        // page starts at 0, so this first call requests page 1 and takes the bind path in
        // onSuccess.
        reTTVideoData()
        initRequestPermission()
    }

    private fun reTTVideoData(refreshLayout: RefreshLayout? = null) {
        if (DPSdk.isInitSuccess()) {
            try {
                // Incremented before the request so the callbacks see the page being loaded. For
                // example, page 2 loaded plus a scroll gives a request for 3; if that fails,
                // onError puts it back to 2.
                page += 1
                DPSdk.factory().requestAllDrama(
                    page, count,
                    object : IDPWidgetFactory.DramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            // A first-page failure shows a toast. Later failures only end the
                            // load-more spinner. Either way page steps back, so the next request
                            // retries it.
                            if (page == 1) {
                                Toast.makeText(context, "网络出错，请稍后再试", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                refreshLayout?.finishLoadMore()
                            }
                            page -= 1

                        }

                        override fun onSuccess(list: MutableList<DPDrama>?) {
                            // A null or empty result ends load-more with no more data, and page
                            // keeps its incremented value.
                            if (list != null && list.size > 0) {
                                // Page 1 rebinds the adapter from scratch; later pages take the
                                // append path.
                                if (page > 1){
                                    refreshLayout?.finishLoadMore()
                                    changeData(list as ArrayList<DPDrama>)
                                }else{
                                    changeData(list as ArrayList<DPDrama>,true)
                                }
                            } else {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                        }
                    })
            } catch (e: Throwable) {
                Log.e("TtVideoFragment", e.message.toString())
            }
        } else {
            // page is only changed inside the initialized branch, so a retry sent from here asks
            // for the same page.
            val message = Message()
            message.what = 2
            handler.sendMessageDelayed(message, 2000)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tt_video_king, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a queued retry from starting a request once the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

}
