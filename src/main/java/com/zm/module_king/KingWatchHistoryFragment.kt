/*
 * Lists the dramas saved in SaveVideoUtilsKing.dramaList, newest last entry first, in a vertical
 * list, and opens the detail route when one is tapped. initView loads the list once and then sets
 * isInitialized to false. After that, onVisible reloads it each time the fragment becomes visible,
 * so the list follows changes to the saved history.
 */
package com.zm.module_king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zm.common.BaseFragment
import com.zm.module_king.adapter.KingTtVideoHistoryAdapter
import com.zm.module_king.model.DPDramaModel

class KingWatchHistoryFragment : BaseFragment() {

    lateinit var rcyHistory : RecyclerView

    lateinit var tvNodata : TextView

    lateinit var adapter : KingTtVideoHistoryAdapter

    var isInitialized = true
    /**
     * An empty history shows tv_nodata and returns before touching the adapter. Otherwise the list
     * is reversed, so [A, B, C] is shown as C, B, A, then copied into a new ArrayList for
     * bindData.
     */
    private fun initData(){
        if (SaveVideoUtilsKing.dramaList.size == 0){
            tvNodata.visibility = View.VISIBLE
        }else{
            tvNodata.visibility = View.GONE
        }
        if (SaveVideoUtilsKing.dramaList.size == 0){
            return
        }
        var dramas =SaveVideoUtilsKing.dramaList.reversed()
        var dd = arrayListOf<DPDramaModel>()
        for (it in dramas){
            dd.add(it)
        }
        // Skipped when the fragment is not attached and has no context.
        context?.let { adapter.bindData(dd, it) }
    }


    private fun initView(view: View) {
        rcyHistory = view.findViewById(R.id.rcy_history)
        tvNodata = view.findViewById(R.id.tv_nodata)
        adapter = KingTtVideoHistoryAdapter()
        rcyHistory.layoutManager = LinearLayoutManager(context)
        rcyHistory.adapter = adapter

        adapter.bindClickListener {
            SaveVideoUtilsKing.currentDrama = it
            router.push("/module_tt_video/detail")
        }

        initData()
        // From here on, onVisible is allowed to reload the data.
        isInitialized = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_watch_history_king, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }


    override fun onVisible() {
        super.onVisible()
        // isInitialized starts true, so calls made before onViewCreated skip initData while
        // tvNodata and adapter are still unset.
        if (!isInitialized) {
            initData()
        }
    }

}
