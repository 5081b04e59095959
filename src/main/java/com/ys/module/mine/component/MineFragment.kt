/*
 * Runs a withdrawal page that shows the balance from RedpacketLiveData, two three-column grids of
 * withdrawal options sharing one selection, a countdown driven by an event bus, and an ad slot.
 * onFragmentFirstVisible wires everything once. initList fills topList and bottomList and sets
 * money, which the withdraw click compares with cash and with the stored user's balance. Blocked
 * withdrawals are queued as dialogs in the "main" DialogPoolManager queue, one per tag. onVisible
 * requests an ad on the first two visible events, throttled by KueRouter's shared timestamp.
 */
package com.ys.module.mine.component

import ad.AdPoolFactory
import ad.AdViewFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.adcontrol2.AdResultManager
import com.bravavik.android.config2.StatsReporter
import com.bravavik.android.eventbus.BooleanEventBus
import com.bravavik.android.invite.TimeFormatUtils as TimeFormatter
import com.bravavik.android.mine.createWithdrawAmounts
import com.bravavik.android.mine.createWithdrawPackages
import com.bravavik.android.userdb.UserDatabaseHolder
import com.ys.module.mine.R
import com.ys.module.mine.adapter.WithDrawAdapter
import com.ys.module.mine.model.WithDrawEntity
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity
import com.zm.common.TabFragment
import com.zm.common.router.KueRouter
import com.zm.common.util.DialogPool
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils
import com.zm.common.util.StringUtil
import com.zm.common.util.ToastUtils
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_mine.*
import livedata.RedpacketLiveData
import utils.NormalAdDialogUtils
import utils.RingUtils

class  MineFragment  :TabFragment() {
    /**
     * The ViewModel is scoped to BaseActivity.activity rather than this fragment, so anything
     * asking that activity for UserInfoViewModel gets the same instance.
     */
    private val viewModel: UserInfoViewModel by lazy {
        ViewModelProviders.of(BaseActivity.activity).get(UserInfoViewModel::class.java)
    }
    /**
     * Counts ad requests made from onVisible. It is capped at 2, so each fragment instance
     * requests at most two ads.
     */
    private var showCount = 0
    private var topList : ArrayList<WithDrawEntity> = ArrayList()
    private var bottomList : ArrayList<WithDrawEntity> = ArrayList()
    private var money = 0.0 // 选中的人民币
    /**
     * Set only by the RedpacketLiveData observer. Until it fires, cash is 0, so any option with a
     * positive money value leads to the type 0 dialog.
     */
    private var cash = 0f // 当前可用的人民币
    override fun getPageName(): String {
        return "wd_page"
    }
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Order matters: initList must run before any click, because it sets money from
        // topList[0], which is the default selection.
        viewModel.triggerRefresh()
        initUser()
        initView()
        initList()

        // Each String posted on this key is passed to NormalAdDialogUtils together with sv_xy.
        // Observing with this ties the subscription to the fragment lifecycle.
        LiveEventBus.get("no_with_draw_cp_ad", String::class.java).observe(this, Observer {
            NormalAdDialogUtils.chapingAdErrorAlsoHandler(this@MineFragment,sv_xy,it)
        })
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initUser(){
        // When BooleanEventBus fires, this refetches the balance, and the RedpacketLiveData
        // observer below then updates cash and the label.
        BooleanEventBus.observe3(this) {
            RedpacketLiveData.refreshRedpacket()
        }
        // Fetches the balance once right away, so the page does not wait for the first bus event.
        RedpacketLiveData.refreshRedpacket()
        RedpacketLiveData.observe(this) {
            // A null value leaves both cash and the displayed amount unchanged.
            if (it !== null) {
                cash = it.money.toFloat()
                txt_current_money.text = StringUtil.getTwoDigit(it.money)
            }
        }

    }
    private fun initView() {
        iv_setting.setOnClickListener {
            router.push("/module_mine/index/setting")
        }
        ll_tx.setOnClickListener{
            StatsReporter.report("wd", "ck")
            // If no online user is stored, a fresh UserInfoEntity is used in its place, so the
            // balance check runs against that object's default balance.
            val userInfo = UserDatabaseHolder.getInstance().getDatabase().userInfoDao().getOnlineUser() ?: data.UserInfoEntity()
            LogUtils.tag("MineFragment").d("点击提现")
            // Checks run in order. For example, with cash 0.5 and money 1.0 the type 0 dialog is
            // shown. With cash 2.0 and a stored balance of 0.5, the type 3 dialog is shown.
            if (cash < money ) {
                LogUtils.tag("MineFragment").d("余额不足 cash = $cash , money = $money")
                showNoWithDrawDialog(0)
            } else if (userInfo.balance < money) {
                LogUtils.tag("MineFragment").d("解锁特权提现 showTimes = ${AdResultManager.getRemainingCount()}")
                showNoWithDrawDialog(3)
            } else {
                // Reached only when both cash and the stored balance cover money. A click within
                // 5,000 ms of showWithDrawDialogTime shows the too-fast toast.
                if (System.currentTimeMillis() - showWithDrawDialogTime < 5_000) {
                    ToastUtils.toast("点击频率过快！")
                }
            }
        }
        tv_tx_des.setOnClickListener {
            showWithDrawDesDialog()
        }

        // 更新提现倒计时
        LiveEventBus.get("update_app_use_time",Long::class.java)
            .observe(this, Observer<Long> {
                // A positive value shows the remaining time as mm:ss and reveals the timer view if
                // it is hidden.
                if (it > 0) {
                    if (tv_with_draw_time.visibility == View.GONE) {
                        tv_with_draw_time.visibility = View.VISIBLE
                    }
                    tv_with_draw_time.text = TimeFormatter.formatTime(it, "mm:ss")
                    tv_with_draw.text = "提现倒计时"
                } else {
                    // The sound plays only when the value is exactly 0. A negative value hides the
                    // timer silently.
                    if (it == 0L) {
                        RingUtils.startCommonMusic(10016)
                    }
                    tv_with_draw_time.visibility = View.GONE
                    tv_with_draw.text = "快去提现吧"
                }
            })
        sv_xy.setOnClickXYListenr {x, y ->

        }

    }

    private fun showNoWithDrawDialog(type: Int) {
        val dialog = NoWithDrawDialog.newInstance(type)
        val dialogPoolManager = DialogPoolManager.create("main") //获取主弹窗队列
        // If a dialog with the same tag is already queued, this returns, so repeated clicks never
        // stack copies. If fragmentManager is null, nothing is queued.
        if (dialogPoolManager.isHaveQueueDialog("NoWithDrawDialog")) return
        fragmentManager?.let {
            dialogPoolManager.put(DialogPool.PriorityDialog(dialog, "NoWithDrawDialog", it, 1))
        }
    }

    private fun showWithDrawDesDialog() {
        val dialog = WithDrawDesDialog.newInstance()
        val dialogPoolManager = DialogPoolManager.create("main") //获取主弹窗队列
        if (dialogPoolManager.isHaveQueueDialog("WithDrawDesDialog")) return
        fragmentManager?.let {
            dialogPoolManager.put(DialogPool.PriorityDialog(dialog, "WithDrawDesDialog", it, 1))
        }
    }

    var showWithDrawDialogTime = 0L

    /**
     * Both grids are rebuilt here, and money defaults to the first top option before any tap.
     */
    private fun initList() {
        topList = createWithdrawPackages()
        bottomList = createWithdrawAmounts()
        // setScale(1) keeps one decimal place, so a value of 1 becomes 1.0.
        money = BigDecimal(topList[0].money).setScale(1).toDouble()
        val topAdapter = WithDrawAdapter(topList)
        val bottomAdapter = WithDrawAdapter(bottomList)
        // Both adapters are notified because a tap in either grid can clear selections in the
        // other.
        topAdapter.setOnItemClickListener { _, _, position ->
            money = BigDecimal(topList[position].money).setScale(1).toDouble()
            updateList(true,position)
            topAdapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
        }
        bottomAdapter.setOnItemClickListener { _, _, position ->
            money = BigDecimal(bottomList[position].money).setScale(1).toDouble()
            updateList(false,position)
            topAdapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
        }

        rv_tx.layoutManager = GridLayoutManager(context, 3)
        rv_vip.layoutManager = GridLayoutManager(context, 3)

        rv_tx.adapter = topAdapter
        rv_vip.adapter = bottomAdapter
    }

    /**
     * flag picks the grid that was tapped and it is the tapped index. Every item in the other grid
     * is deselected, so exactly one item across both lists stays selected.
     */
    private fun updateList(flag: Boolean, it: Int) {

        if (flag) {
            for (i in bottomList) {
                i.selected = false
            }
            topList.forEachIndexed { index, it1 ->
                if (index == it) it1.selected = true
                else it1.selected = false
            }
        } else {
            for (i in topList) {
                i.selected = false
            }
            bottomList.forEachIndexed { index, it1 ->
                if (index == it) it1.selected = true
                else it1.selected = false
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        StatsReporter.report("wd", "s")
        // Stats are reported on every visible event, but ads are requested only on the first two.
        if (showCount < 2) {
            showCount ++
            LogUtils.tag("MineOnVisibleTest").i("shoucount=${showCount}")
            createAd()
        }
    }

    private fun createAd() {
        val currentTimeMillis = System.currentTimeMillis()
        // The debounce timestamp is shared through KueRouter.mLastClickTime. A throttled click or
        // another ad request within the last second therefore also skips the ad request.
        // Math.abs covers a clock set backwards.
        if (Math.abs(currentTimeMillis - KueRouter.mLastClickTime) < 1000) {
            return
        }
        // Stored before the request, so a second call within 1000 ms returns early, even while
        // this request is still loading.
        KueRouter.mLastClickTime = System.currentTimeMillis()
        val adInfoLiveData = AdViewFactory.requestAd("in_mine_dialog")
        // requestAd may return null, and then nothing is observed. The ad is loaded into frame_ad
        // only for a non-null result with success set.
        adInfoLiveData?.observe(this, Observer { adInfo ->
            if (null != adInfo && adInfo.success) {
                AdPoolFactory.loadAd(adInfo, frame_ad)
            }
        })

    }
}
