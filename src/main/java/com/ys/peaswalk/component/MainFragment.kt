/*
 * Acts as the home screen that hosts bottom-tab child fragments in flMain and shows one at a time,
 * hiding the others instead of replacing them. mFragments and menuIds are kept index-aligned: the
 * n-th entry of the insertion-ordered menuIds names the n-th fragment, and lastIndex records which
 * one is shown. On first visibility it registers view-model observers and sticky LiveEventBus
 * listeners (tab_update, withdraw notices, qid change), and those callbacks drive
 * setFragmentPosition, the radio group and the task badge. Back presses use a five-second
 * double-press window that sends the user to the launcher home screen.
 */
package com.ys.peaswalk.component

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.MyApplication
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bravavik.android.config.LauncherFacade
import com.bravavik.android.config2.StatsReporter
import com.tencent.bugly.beta.Beta
import com.ys.peaswalk.R
import com.ys.peaswalk.databinding.FragmentMainBinding
import com.ys.peaswalk.view.WithDrawAndBxView
import com.ys.peaswalk.viewmodule.MainViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.ImmersiveModeUtil
import com.zm.common.Kue
import com.zm.common.badgenumber.BadgeNumberManager
import com.zm.common.router.KueRouter
import com.zm.common.ui.widget.BadgeRadioButton
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils
import com.zm.common.util.ToastUtils
import com.zm.common.util.ZMThreadUtils
import com.zm.module.task.component.TaskFragment
import com.zm.module.walk.helper.AnimationHelper
import com.zm.sdk.launcher.LauncherPermission
import com.zm.sdk.launcher.PermissionEntity
import component.NewUserV2Dialog
import configs.Constants
import configs.APP_MAIN
import configs.getHttp
import configs.pushJumpRouterByUrl
import datareport.ReportUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import service.OnBottomNavigationSelected
import utils.NormalAdDialogUtils
import utils.RingUtils
import service.ITaskFragment

@Route(path = "/app/index")
class MainFragment : BaseFragment() {

    /**
     * Built on first access and scoped to this fragment, so every call in this class shares one
     * MainViewModel.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(MainViewModel::class.java) }

    private val REQUEST_CODE_LOCATION = 200
    /**
     * Rebuilt from scratch by initRequestPermission on each call.
     */
    private val mPermissionList: MutableList<PermissionEntity> = mutableListOf()
    /**
     * -1 means no tab has been shown yet; setFragmentPosition only looks up a previous fragment
     * when this is 0 or more.
     */
    private var lastIndex: Int = -1
    internal var mFragments: MutableList<Fragment> = mutableListOf()
    /**
     * A linked map keeps insertion order, which is what lets switchFragment and
     * getBottomNavigationFragment turn an entry's position into an index into mFragments.
     */
    internal var menuIds: MutableMap<Int, String> = linkedMapOf()
    val TAG = "MainFragment"
    /**
     * Milliseconds of the last unconfirmed back press; starting at 0 makes the first press always
     * fall outside the five-second window and show the toast.
     */
    private var lastBackPressed = 0L
    var name = ""
    /**
     * Set to true by the sticky qid-change observer.
     */
    internal var QIDIsChanged=AtomicBoolean(false)
    /**
     * Stays 1 until the fetchUserActiveDay callback in getDatas replaces it.
     */
    internal var activeDay = 1
    /**
     * Count of tasks whose button_status is 1, recomputed on each tasksData emission, or
     * overwritten by setRedPoint.
     */
    internal var taskNumb = 0
    internal var mBlessingDialog: NewUserV2Dialog? = null
    /**
     * Read by the show_with_draw_dialog observer as the start of a five-second window.
     */
    var showWithDrawDialogTime=0L

    /**
     * Assigned in onFragmentFirstVisible only when the layout has bottom_notice_view; the
     * is_click_draw_money observer reads it, so an event before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomNoticeView:ConstraintLayout

    /**
     * Assigned in onCreateView; onDestroy, onPause, onResume and the tab logic all depend on it.
     */
    internal lateinit var mViewBinding: FragmentMainBinding
    /**
     * While null, badge updates from tasksData and setRedPoint are skipped.
     */
    internal var badgeRadioButton: BadgeRadioButton? = null

    private fun delayRouterPush() {
        // GlobalScope ties the closure to no lifecycle, and onResume starts a new one on every
        // resume.
        GlobalScope.launch(block = MainFragmentDelayRouterPushClosure(this))
    }

    private fun getDatas() {
        viewModel.fetchUserActiveDay{ activeDay = it.activeDay }
    }




    private fun initRequestPermission() {
        // Clearing first keeps repeated calls from listing each permission twice.
        mPermissionList.clear()
        mPermissionList.add(
                PermissionEntity(Manifest.permission.READ_PHONE_STATE, "设备信息权限说明", "为了保障能推荐更适合的视频内容和账号安全，需要您授权")
        )
        mPermissionList.add(
                PermissionEntity(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限说明", "为了保障能更快速加载视频内容，需要启用设备的存储权限，需要您授权")
        )
        // The checker gets phone-state and external-storage entries, each with a title and a
        // rationale text, and reports back through MainFragmentInitRequestPermissionClosure.
        LauncherPermission.checkFragmentPermissions(this, mPermissionList, MainFragmentInitRequestPermissionClosure)
    }



    /**
     * Adds the fragment at position to flMain without showing it or hiding the others; an index
     * outside mFragments throws here, unlike setFragmentPosition, which catches it.
     */
    internal fun preLoadFragment(position: Int) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val curFragment = mFragments[position]
        if (!curFragment.isAdded) {
            // Run at once: left pending, the remove would clear the container id the add below gives.
            fragmentManager.beginTransaction()
                    .remove(curFragment)
                    .commitNow()
            transaction.add(R.id.flMain, curFragment)
        }

        // Run at once, so a tab switch right after sees the fragment added and does not add it twice.
        transaction.commitNowAllowingStateLoss()
    }


    /**
     * Makes mFragments[position] the only visible child, sets the top bar and page flags for its
     * type, and then plays a ring and may show an interstitial ad.
     */
    internal fun setFragmentPosition(position: Int) {
        try {
            // Re-selecting the shown tab returns early, so the ring, the stats calls and the ad
            // run only on a real switch.
            if (lastIndex == position) {
                return
            }
            RingUtils.startBtnRing()
            val position_fragment = mFragments[position]
            // These five types show groupTop by default; the quiz and full-screen branches below
            // hide it again, so TtVideoQuizFragment ends with groupTop INVISIBLE and IS_TASK_PAGE
            // false.
            if (position_fragment is BaseVideoFragment||position_fragment is TaskFragment||position_fragment is TtVideoFragment||
                    position_fragment is TtVideoQuizFragment || position_fragment is TtVideoFullScreenFragment) {
                mViewBinding.groupTop.visibility = View.VISIBLE
                Constants.IS_TASK_PAGE=position_fragment is TaskFragment
                if (position_fragment is TtVideoFragment) {
                    StatsReporter.reportVideoTaskPage("bx_s")
                    StatsReporter.reportVideoTaskPage("hb_s")
                    // view!! throws if the fragment's view is already gone; the null-safe calls
                    // only cover a missing child view.
                    val withDrawAndBxView = view!!.findViewById<WithDrawAndBxView>(R.id.view_with_draw_and_bx)
                    withDrawAndBxView?.setVisibilityEverySignIn(true)
                    val withDrawAndBxView1 = view!!.findViewById<WithDrawAndBxView>(R.id.view_with_draw_and_bx)
                    withDrawAndBxView1?.setVisibilityBx(true)
                } else if(position_fragment is TtVideoQuizFragment){
                    mViewBinding.groupTop.visibility = View.INVISIBLE
                    StatsReporter.reportEvent("cg","ck")
                }else if(position_fragment is TtVideoFullScreenFragment){
                    mViewBinding.groupTop.visibility = View.INVISIBLE
                    StatsReporter.reportEvent("sp","ck")
                }else if(position_fragment is VideoFragment){
                    // Same two report keys as the TtVideoFragment branch, with 2 passed as the
                    // second argument.
                    StatsReporter.reportVideoTaskPage("bx_s", 2)
                    StatsReporter.reportVideoTaskPage("hb_s", 2)
                    val withDrawAndBxView = view!!.findViewById<WithDrawAndBxView>(R.id.view_with_draw_and_bx)
                    withDrawAndBxView?.setVisibilityEverySignIn(true)
                    val withDrawAndBxView1 = view!!.findViewById<WithDrawAndBxView>(R.id.view_with_draw_and_bx)
                    withDrawAndBxView1?.setVisibilityBx(true)

                } else {
                    StatsReporter.reportVideoTaskPage("bx_s")
                    StatsReporter.reportVideoTaskPage("hb_s")
                    val withDrawAndBxView = view!!.findViewById<WithDrawAndBxView>(R.id.view_with_draw_and_bx)
                    withDrawAndBxView?.setVisibilityEverySignIn(false)
                    val withDrawAndBxView1 = view!!.findViewById<WithDrawAndBxView>(R.id.view_with_draw_and_bx)
                    withDrawAndBxView1?.setVisibilityBx(false)
                }
            } else {
                // Every other fragment type hides the top bar and clears the task-page flag.
                mViewBinding.groupTop.visibility = View.INVISIBLE
                Constants.IS_TASK_PAGE=false
            }

            if (position_fragment is GameH5Activity) {
                // Posts this fragment itself as the event payload.
                LiveEventBus.get<MainFragment>("game_pro_load").post(this)
            }
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val curFragment = mFragments[position]
            var lastFragment: Fragment? = null
            // Stays null on the first switch, when lastIndex is still -1.
            if (lastIndex >= 0) {
                lastFragment = mFragments[lastIndex]
            }
            // hide every other fragment that is already added
            val hideL = mutableListOf<Fragment>()
            mFragments.forEach {
                if (it != curFragment && it.isAdded) {
                    hideL.add(it)
                }
            }
            hideL.forEach {
                transaction.hide(it)
            }
            // Updated before the transaction commits, so a call arriving in the meantime compares
            // against the new position.
            lastIndex = position
            if (lastFragment != null) {
                transaction.hide(lastFragment)
            }
            // Clears any stale record of a fragment that is not added, in its own transaction run
            // at once (run with the main one, its removal would take the added view away again),
            // before adding it to flMain in the main transaction.
            if (!curFragment.isAdded) {
                // Run at once: left pending, the remove would clear the container id the add below gives.
                fragmentManager.beginTransaction()
                    .remove(curFragment)
                    .commitNowAllowingStateLoss()

                transaction.add(R.id.flMain, curFragment)
            }
            // Show runs every time because the fragment may have been hidden by an earlier switch.
            transaction.show(curFragment)
            // This commit is applied asynchronously and does not throw after state is saved, so
            // refresh() below runs before the show takes effect.
            transaction.commitAllowingStateLoss()
            // Fragments implementing ITaskFragment are refreshed on every switch to them.
            if (curFragment is ITaskFragment) {
                curFragment.refresh()
            }

            // Offered on each actual switch, with "in_tab_chaping" as the placement key.
            NormalAdDialogUtils.showInterstitialAd(this,mViewBinding.clRoot,"in_tab_chaping")
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, e.toString())
        }
    }


    private fun showBlessingDialog() {
        // The dialog logic lives in the posted closure; this method only hands it to the http
        // object built from Kue.kue.
        getHttp(Kue.kue)
                .post(MainFragmentShowBlessingDialogClosure(this))
    }




    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the "main" dialog pool, which onDestroy destroys.
        DialogPoolManager.create("main").start()
    }

    override fun onBackPressed(): Boolean {
        val currentFragment = KueRouter.getChildCurrentFragment(KueRouter.getCurrentFragment())
        // A KsVideoFragment gets the first chance; if it consumes the press, nothing else happens.
        if (currentFragment is KsVideoFragment && currentFragment.onBackPressed()) {
            LogUtils.debug("VideoFragment", "====焦点交由子fragment处理")
            return true
        }
        // Example: presses at t=0 and t=3000 ms exit to home; presses at t=0 and t=6000 ms show
        // the toast again and reset the timestamp. The method returns true either way.
        return if (System.currentTimeMillis() - lastBackPressed < 5 * 1000) {
            super.onBackPressed()
            // The badge is set to 1 on leaving, while onFragmentFirstVisible resets it to 0.
            BadgeNumberManager.from(context).setBadgeNumber(1)

             val intent= Intent(Intent.ACTION_MAIN);
             intent.addCategory(Intent.CATEGORY_HOME);
             startActivity(intent);
            true
        } else {
            val toast = Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, 300)
            toast.show()
            lastBackPressed = System.currentTimeMillis()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted to the main dispatcher, so this runs after onCreate returns and is skipped if the
        // fragment has no activity by then.
        GlobalScope.launch(Dispatchers.Main) {
            activity?.let {
                ImmersiveModeUtil.quitFullScreen(it)
                ImmersiveModeUtil.setStatusBarTransparent(it)
                ImmersiveModeUtil.setStatusBarDarkMode(it, true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mViewBinding = FragmentMainBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogPoolManager.destroy("main")
        mViewBinding.viewWithDrawAndBx.release()

    }

    /**
     * One-time setup: UI state, event subscriptions, data fetches, the blessing dialog and
     * permission checks, in this order.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        BadgeNumberManager.from(context).setBadgeNumber(0)
        val findViewById = view?.findViewById<ConstraintLayout>(R.id.bottom_notice_view)
        if(findViewById!=null){
            bottomNoticeView=findViewById
        }
        LauncherFacade.setMode(500)
        // Within SYH_TIME_LOOPER milliseconds after FIRST_INSTALL_TIME, the home-screen ad flag is
        // set and the install time is reported.
        if (System.currentTimeMillis() - Constants.FIRST_INSTALL_TIME < Constants.SYH_TIME_LOOPER) {
            Constants.IS_SYH_AD_TIME_IN_HOME = true
            ReportUtils.reportInstallInHomeTime()
        }
        activity?.let {
            // Needs a host activity; without one the widget is neither attached nor set up.
            mViewBinding.viewWithDrawAndBx.attach(it, mViewBinding.clRoot)
            mViewBinding.viewWithDrawAndBx.setup()
        }
        Beta.checkUpgrade(false, false)

        // Sticky observation also delivers a value posted before this fragment subscribed.
        LiveEventBus.get<Boolean>("key_myapplication_qid_change", Boolean::class.java)
            .observeSticky(this, Observer {
                LogUtils.tag("qidChange").i("MainFragment qid changed"+"  OperateManager.loadConfig()")
                    QIDIsChanged.set(true)
                })
        LogUtils.debug("Tag265","onFragmentFirstVisible")
        if (MyApplication.registerAdListener()){
            // Runs the closure on a background thread after 3000 ms, and only when
            // registerAdListener returns true.
            ZMThreadUtils.runDelayInSubThread(3000, MainFragmentOnFragmentFirstVisibleClosure4)
        }

        activity?.let {
            // The decor background comes from BaseActivity.activity, while the color lookup and
            // the immersive calls use this fragment's activity.
            val window=BaseActivity.activity.window
            val decorView=window.decorView
            decorView.setBackground(ColorDrawable(ContextCompat.getColor(it, R.color.light_white)))
            ImmersiveModeUtil.quitFullScreen(it)
            ImmersiveModeUtil.setStatusBarTransparent(it)
            ImmersiveModeUtil.setStatusBarDarkMode(it, true)
        }
        // The observer is attached before the fetch so that the fetched tabs are not missed.
        viewModel.navTabsData.observe(this, MainFragmentOnFragmentFirstVisibleClosure5(this))
        viewModel.fetchNavTabs()
        viewModel.tasksData.observe(this, Observer {
            // Example: statuses [1, 0, 1] give a badge of 2; a null list gives 0.
            taskNumb = 0
            it?.forEach {
                if (it.button_status == 1) {
                    taskNumb++
                }
            }
            badgeRadioButton?.setmNum(taskNumb)
        })
        viewModel.fetchTasks()

        getDatas()
        showBlessingDialog()
        initRequestPermission()
        LiveEventBus.get("tab_update", Int::class.java)
            .observeSticky(this, Observer {
                // The value serves both as the mFragments index and as the RadioGroup id to check,
                // as in switchFragment.
                setFragmentPosition(it)
                mViewBinding.rgBottom.check(it)
            })



        LiveEventBus.get("show_with_draw_dialog", Double::class.java)
            .observeSticky(this, Observer {
                // An event within five seconds of showWithDrawDialogTime only shows a rate-limit
                // toast.
                if(System.currentTimeMillis() - showWithDrawDialogTime<5 * 1000){
                    ToastUtils.toast("点击频率过快！")
                }
            })


        LiveEventBus.get("is_click_draw_money", Int::class.java)
            .observeSticky(this, Observer {
                // 1 slides the notice in with a sound, 2 slides it out, and any other value is
                // ignored.
                if(it==1){
                    context?.let {
                        RingUtils.startCommonMusic(10017)
                        AnimationHelper.animateView(bottomNoticeView,R.anim.view_slide_bottom_in,true,it)
                       StatsReporter.reportEvent("txnt","s")
                    }
                }else if(it==2){
                    context?.let {
                        AnimationHelper.animateView(bottomNoticeView,R.anim.view_slide_bottom_out,false,it)
                        StatsReporter.reportEvent("txnt","cs")
                    }

                }
            })
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.viewWithDrawAndBx.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume and again in onVisible.
        Constants.currentIsNormalPage=true
        delayRouterPush()
        mViewBinding.viewWithDrawAndBx.onResume()
    }

    override fun onVisible() {
        super.onVisible()
        Constants.currentIsNormalPage=true
        LogUtils.debug("LAUNCHER", "当前已进入用户版界面")
        ReportUtils.reportHomeUI(false)
    }


    /**
     * Handles a push route from two sources: the "push" extra on the activity intent, and the
     * sticky PUSHGO event.
     */
    fun pushGO() {
        GlobalScope.launch(Dispatchers.Main) {
            var s = activity?.intent?.getStringExtra("push")
            LogUtils.tag("KueRouter").d("main PUSHGO = $s")
            // After routing, the extra is removed and Constants.intentKey/intentValue are reset,
            // so a later call does not replay the same push.
            if (!s.isNullOrEmpty()) {
                // Forwards to the main page first when another fragment is current, so the routing
                // below acts on this page.
                if (KueRouter.getCurrentFragment() != this@MainFragment) {
                    router.forward(APP_MAIN)
                }
                val service =
                    KueRouter.service("/main/service") as? OnBottomNavigationSelected

                LogUtils.debug("RgTag", "main PUSHGO = $s")
                service?.let {
                    pushJumpRouterByUrl(it, s)
                }
                activity?.intent?.removeExtra("push")
                Constants.intentKey = "none"
                Constants.intentValue = ""
            }

            // Suspends without blocking the main thread, then observes the sticky login event one
            // second later.
            delay(1000)
            LiveEventBus.get("login", Boolean::class.java).observeSticky(this@MainFragment,
                MainFragmentPushGOClosure1x2
            )
        }

        LiveEventBus.get("PUSHGO", Intent::class.java).observeSticky(
            this,
            Observer {
                var s = it.getStringExtra("push")
                LogUtils.tag("RgTag").d("MainFragment observeSticky SP.PUSHGO = ${s}")
                // Null or empty push values are ignored.
                if (s != null) {
                    if (s.isNotEmpty()) {
                        val router = KueRouter.service(
                            "/main/service"
                        ) as? OnBottomNavigationSelected
                        router?.let {
                            pushJumpRouterByUrl(router, s)
                        }
                        activity?.intent?.removeExtra("push")
                        Constants.intentKey = "none"
                        Constants.intentValue = ""
                    }
                }
            }
        )
    }

    /**
     * The value set here lasts until the next tasksData emission recounts it.
     */
    fun setRedPoint(redPointCount: Int) {
        taskNumb = redPointCount
        badgeRadioButton?.setmNum(redPointCount)
    }


    /**
     * Returns the fragment mapped to path and selects its tab; with no match it returns
     * mFragments[0] and changes nothing, and with no fragments it returns null.
     */
    internal fun switchFragment(path: String): Fragment? {
        if (mFragments.isEmpty()) {
            return null
        }
        var fragment: Fragment = mFragments[0]
        // Checks every entry, so if two share a path the last one wins. Example: keys a, b, c with
        // path "b" check id 1 and return mFragments[1].
        menuIds.entries.forEachIndexed { i, entry ->
            if (entry.value == path) {
                if (KueRouter.getCurrentFragment() != this) {
                    KueRouter.forward(APP_MAIN)
                }
                mViewBinding.rgBottom?.check(i)
                fragment = mFragments[i]
            }
        }
        return fragment
    }

    /**
     * Same lookup as switchFragment with no navigation or selection side effects; the loop stops
     * at the first match, and an unknown path falls back to mFragments[0].
     */
    internal fun getBottomNavigationFragment(path: String): Fragment? {
        if (mFragments.isEmpty()) {
            return null
        }
        var fragment: Fragment = mFragments[0]
        var i = 0
        for (entry in menuIds.entries) {
            if (entry.value == path) {
                fragment = mFragments[i]
                break
            }
            i++
        }
        return fragment
    }


}
