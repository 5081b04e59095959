package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravavik.android.x1.c
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ys.module.mine.R
import com.ys.module.mine.adapter.NewWithDrawAdapter
import com.ys.module.mine.adapter.NewWithDrawSuperAdapter
import com.ys.module.mine.model.WithdrawList
import com.ys.module.mine.viewmodel.WithdrawViewModel
import com.zm.common.BaseFragment
import com.zm.common.data.JsonModel
import component.RandomTakeCashSelectDialog3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.RedpacketLiveData
import java.math.BigDecimal

/** The wallet tab: balance, withdraw options, withdraw tasks, record and rules. */
@Route(path = "/module_mine/index")
class NewWithDrawFragment : BaseFragment() {

    private lateinit var viewModel: WithdrawViewModel
    private val superAdapter = NewWithDrawSuperAdapter()
    private val taskAdapter = NewWithDrawAdapter()
    private var withdrawList = arrayListOf<WithdrawList>()
    private lateinit var tvBalance: TextView
    private lateinit var tvLoginDay: TextView
    private lateinit var tvWatch: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_with_draw, container, false)
        viewModel = ViewModelProvider(this).get(WithdrawViewModel::class.java)
        initView(view)
        initUser()
        viewModel.loadWithdrawList()
        viewModel.loadTaskConfig()
        viewModel.loadLoginDay()
        updateWatch()
        return view
    }

    private fun initView(view: View) {
        tvBalance = view.findViewById(R.id.tv_balance)
        tvLoginDay = view.findViewById(R.id.tv_login_day)
        tvWatch = view.findViewById(R.id.tv_watch)
        view.findViewById<RecyclerView>(R.id.rcy_withdraw).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = superAdapter
        }
        view.findViewById<RecyclerView>(R.id.rcy_task).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = taskAdapter
        }
        superAdapter.setResultListener { position ->
            withdrawList.forEachIndexed { i, item -> item.select = i == position }
            superAdapter.updateData(withdrawList, requireContext())
        }
        taskAdapter.setOnSelectListener { position ->
            taskAdapter.data.forEachIndexed { i, item -> item.select = if (i == position) 1 else 0 }
            taskAdapter.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.tv_withdraw).setOnClickListener { withdraw() }
        view.findViewById<View>(R.id.tv_record).setOnClickListener { router.push("/module_mine/withdraw_record") }
        view.findViewById<View>(R.id.tv_des).setOnClickListener {
            WithDrawDesDialog.newInstance().show(childFragmentManager, "WithDrawDesDialog")
        }

        viewModel.withdrawListLiveData.observe(this) { list ->
            withdrawList = ArrayList(list ?: emptyList())
            if (withdrawList.none { it.select == true }) withdrawList.firstOrNull()?.select = true
            superAdapter.updateData(withdrawList, requireContext())
        }
        viewModel.taskConfigLiveData.observe(this) { list ->
            val tasks = ArrayList(list ?: emptyList())
            if (tasks.none { it.select == 1 }) tasks.forEachIndexed { i, item -> item.select = if (i == 0) 1 else 0 }
            taskAdapter.updateData(tasks)
        }
        viewModel.loginDayLiveData.observe(this) {
            tvLoginDay.text = "已登录${it?.active_days ?: 0}天"
        }
    }

    private fun initUser() {
        RedpacketLiveData.observe(this) {
            tvBalance.text = "${it.money}元"
        }
        // A submitted withdrawal clears the use time; the balance is read again then.
        LiveEventBus.get("CLEAR_APP_USE_TIME", Boolean::class.java).observe(this, NewWithDrawFragmentInitUserClosure)
        RedpacketLiveData.refreshRedpacket()
    }

    private fun updateWatch() {
        GlobalScope.launch(Dispatchers.Main, block = NewWithDrawFragmentUpdateWatchClosure { num ->
            GlobalScope.launch(Dispatchers.Main) { tvWatch.text = "已看完${num}部剧" }
        })
    }

    /**
     * Too little balance shows the red-packet tip; an option whose level condition is above the
     * app's ad level (the level the application sends) shows the video tip.
     */
    private fun withdraw() {
        val option = withdrawList.firstOrNull { it.select == true } ?: return
        val balanceCents = BigDecimal.valueOf(RedpacketLiveData.value?.money ?: 0.0).movePointRight(2).toInt()
        val type = when {
            balanceCents < (option.money ?: 0) -> 0
            option.condition_type2 == "level" && c.c().i() < (option.condition_value2?.toIntOrNull() ?: 0) -> 2
            else -> -1
        }
        if (type >= 0) {
            NoWithDrawDialog.newInstance(type).show(childFragmentManager, "NoWithDrawDialog")
        } else {
            // Enough balance: the cash red-packet application (WeChat login/bind, then the request);
            // once it is submitted the options are read again (times left today).
            RandomTakeCashSelectDialog3.newInstance(JsonModel((option.money ?: 0) / 100.0), option.type ?: 0).apply {
                setWithDrawFinsh { viewModel.loadWithdrawList() }
            }.show(childFragmentManager, "RandomTakeCashSelectDialog3")
        }
    }
}
