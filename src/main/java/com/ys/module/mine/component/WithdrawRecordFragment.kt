/*
 * Shows the records returned by WithdrawRecordHelper in a RecyclerView, with a title item placed
 * before the first record of each year-month. onCreateView inflates the layout and calls initView,
 * which binds the views, installs the adapter and then starts initData. initData's callback moves
 * to the main thread and does one of two things: it shows the no-data text, or it rebuilds
 * dataList through getDataTime and hands it to the adapter. getDataTime relies on dataList and
 * loadedTitles being cleared first and on being fed records in list order.
 */
package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ys.module.mine.R
import com.ys.module.mine.adapter.WithdrawRecordAdapter
import com.ys.module.mine.helper.WithdrawRecordHelper
import com.ys.module.mine.model.WithdrawRecordModel
import com.zm.common.BaseFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * ARouter registers this fragment under the path string, so other modules can create it through
 * the router without referencing the class.
 */
@Route(path = "/module_mine/withdraw_record")
class WithdrawRecordFragment : BaseFragment() {

    /**
     * Assigned in initView; reading these lateinit fields before onCreateView has run throws.
     */
    lateinit var adapter: WithdrawRecordAdapter
    lateinit var rcyview: RecyclerView
    lateinit var tvNodata: TextView
    lateinit var llBack: LinearLayout

    
    /**
     * Holds title items and records in display order; it and the title keys are cleared before
     * each build, so a second load starts again from an empty list.
     */
    private var dataList = ArrayList<WithdrawRecordModel>()
    /**
     * Year-month titles already added to dataList.
     */
    private val loadedTitles = HashSet<String?>()
    var is1Load = false //1月
    var is2Load = false
    var is3Load = false
    var is4Load = false
    var is5Load = false
    var is6Load = false
    var is7Load = false
    var is8Load = false
    var is9Load = false
    var is10Load = false
    var is11Load = false
    var is12Load = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_withdraw_record, container, false)
        initView(view)
        return view
    }


    private fun initView(view: View) {
        llBack = view.findViewById(R.id.ll_back)
        rcyview = view.findViewById(R.id.rcyview)
        tvNodata = view.findViewById(R.id.tv_nodata)

        llBack.setOnClickListener { router.back() }

        // The adapter is assigned before initData starts, so the loader callback can call
        // updateRecords without reading an unassigned lateinit.
        adapter = WithdrawRecordAdapter()
        rcyview.layoutManager = LinearLayoutManager(context)
        rcyview.adapter = adapter
        initData()
    }

    /**
     * 按月份分组数据，每个月份第一次出现时插入一条标题项
     */
    fun getDataTime(record: WithdrawRecordModel) {
        val timeLong = record.timeLong
        // Each branch accepts both the padded and unpadded month text. Any other value from
        // formatMonth matches no branch, so the record is still added but gets no title.
        when(WithdrawRecordHelper.formatMonth(timeLong)){
            "1","01" -> {
                // add returns true only the first time a year-month is seen in this build, so each
                // year-month gets one title. The same month in different years gets separate
                // titles. Titles follow input order: records for months A, B, A give title A,
                // record, title B, record, record, which leaves the last A record under B's title.
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is1Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "2","02" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is2Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "3","03" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is3Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "4","04" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is4Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "5","05" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is5Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "6","06" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is6Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "7","07" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is7Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "8","08" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is8Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "9","09" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is9Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "10" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is10Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "11" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is11Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
            "12" -> {
                if(loadedTitles.add(WithdrawRecordHelper.formatYearMonth(timeLong))){
                    is12Load = true
                    dataList.add(WithdrawRecordModel(WithdrawRecordHelper.formatYearMonth(record.timeLong), "", 0, true))
                }
            }
        }
        // The record is appended after any title, so a new title always sits directly above the
        // first record of its year-month.
        dataList.add(record)
    }

    private fun initData() {
        WithdrawRecordHelper.loadRecords {
            // An empty result shows tvNodata and hides the list, leaving dataList and the adapter
            // as they were.
            if(it.isEmpty()){
                // Both branches switch to the main thread before touching views, since this code
                // does not fix which thread the helper calls back on. A GlobalScope job is not
                // tied to the fragment's lifecycle.
                GlobalScope.launch (Dispatchers.Main) {
                    tvNodata.visibility = View.VISIBLE
                    rcyview.visibility = View.GONE
                }
            }else{
                GlobalScope.launch(Dispatchers.Main) {
                    // 在主线程更新 UI
                    dataList.clear()
                    loadedTitles.clear()
                    // Building the list inside the main-thread block keeps every read and write of
                    // dataList and loadedTitles on the same thread as the adapter update.
                    it.forEach { getDataTime(it) }
                    // The adapter receives the whole rebuilt list, titles included, in a single
                    // call.
                    adapter.updateRecords(dataList)
                }
            }
        }
    }
}
