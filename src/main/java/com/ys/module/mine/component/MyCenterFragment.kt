/*
 * Shows the user's menu list built from user info and keeps it in step with WeChat binding. When
 * the fragment first becomes visible it wires three LiveData observers and then asks the shared
 * UserInfoViewModel to refresh. The user info result rebuilds the menu and its adapter, and the
 * bus value can close the page. A bind result edits rows in place. Taps on rows come back through
 * onItemClick, which starts WeChat login for an unbound row.
 */
package com.ys.module.mine.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravavik.android.mine.buildMineMenu
import com.umeng.analytics.MobclickAgent
import com.ys.module.mine.R
import com.ys.module.mine.adapter.MinelistAdapter
import com.ys.module.mine.model.MinelistEntity
import com.ys.module.mine.viewmodel.UserInfoViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.adapter.OnItemClickListener
import com.zm.common.router.KueRouter
import livedata.WxBindStateLiveData
import service.IMineService

@Route(path = "/module_mine/index/mycenter")
class MyCenterFragment : BaseFragment(), OnItemClickListener<MinelistEntity> {

    /**
     * Starts empty, so a null user info still gets an adapter with no rows. It is replaced whole
     * on each non-null user info, while the bind observer changes its entries in place.
     */
    var menuList: List<MinelistEntity> = emptyList()
    private val viewModel: UserInfoViewModel by lazy {
        // Scoped to BaseActivity.activity rather than this fragment, so this instance and its
        // LiveData are shared with anything else that uses that activity.
        ViewModelProviders.of(BaseActivity.activity)
            .get(UserInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_center, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeSoftInput()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        // 添加toolbar返回点击事件
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { router.back() }

        // 获取用户信息数据源
        viewModel.userInfoResult.observe(this, Observer { userInfo ->
            userInfo?.let {
                menuList = buildMineMenu(it)
            }
            // A new adapter and layout manager are set on every emission, so the list shows the
            // latest menuList; setting adapter.listener routes row taps to onItemClick.
            val adapter = MinelistAdapter(menuList, router)
            adapter.listener = this
            requireView().findViewById<RecyclerView>(R.id.recycler_mine).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recycler_mine).layoutManager =
                LinearLayoutManager(context)
        })

        // Called only after the result observer is attached, so the refreshed user info reaches
        // it.
        viewModel.triggerRefresh()

        // 非会员且无需绑定手机时,执行返回动作
        viewModel.userInfoBusValue.observe(this, Observer { userInfo ->
            if (userInfo.member == 0 && !userInfo.need_bind_phone) {
                router.back()
            }
        })

        // 检查是否绑定了微信,若绑定了,需更新相应
        WxBindStateLiveData.instance.observe(this, Observer { state -> val userInfo = (state ?: return@Observer) as data.UserInfoEntity
            // Bind results that arrive while the page is started but not resumed are dropped, not
            // kept for later.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // A null errorCode counts as a failure, as does any code other than 0; the
                // snackbar shows the errorMessage of the same entity.
                if (userInfo.errorCode == null || userInfo.errorCode!!.toInt() != 0) {
                    snackbar(rootView, userInfo.errorMessage)
                } else {
                    userInfo.head_img?.let {
                        // Index 0 is taken as the avatar row; this is skipped if the menu has not
                        // been built yet.
                        menuList.getOrNull(0)?.rightImg = it
                    }
                    // The WeChat row is found by its title (buildMineMenu makes four rows, three in review).
                    menuList.firstOrNull { it.title == "微信" }?.rightText = "已绑定"
                    // Rows were changed in place and not replaced, so the adapter has to be told
                    // to redraw them.
                    requireView().findViewById<RecyclerView>(R.id.recycler_mine).adapter?.notifyDataSetChanged()
                    toast("绑定微信成功！")
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Page timing is paired by the class's simple name, with onPageStart in onResume and
        // onPageEnd in onPause.
        MobclickAgent.onPageEnd(MyCenterFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(MyCenterFragment::class.java.simpleName)
    }

    override fun onItemClick(item: MinelistEntity?, view: View, position: Int) {
        // Only an unbound WeChat row starts login. Once the bind observer sets its text to 已绑定,
        // later taps on it do nothing, and so does a null item.
        if (item?.title == "微信" && item.rightText == "未绑定") {
            // 微信登录操作
            val mineService =
                KueRouter.service("/mine/service") as IMineService
            mineService.wechatLogin()
        } else if (item?.title == "头像") {
            toast("暂不支持修改~")
        }
    }
}
