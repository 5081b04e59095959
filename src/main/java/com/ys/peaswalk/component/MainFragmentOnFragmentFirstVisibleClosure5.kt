/*
 * Rebuilds the main fragment's bottom tab bar and fragment list each time the observed nav tab
 * list changes. Each entry's path, without its query, is used to look up a fragment through the
 * fragment's router. The task path gets a BadgeRadioButton that shows taskNumb. Each button id is
 * its list index, so the checked id passed to setFragmentPosition is that index. After the
 * rebuild, tab 0 is checked and pushGO is called.
 */
package com.ys.peaswalk.component

import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.ys.peaswalk.R
import com.ys.peaswalk.data.NavTabEntity
import com.zm.common.ui.widget.BadgeRadioButton
import com.zm.common.util.LogUtils
import service.ITaskFragment

class MainFragmentOnFragmentFirstVisibleClosure5(private val mainFragment: MainFragment) : Observer<List<NavTabEntity>> {
    override fun onChanged(navTabList: List<NavTabEntity>?) {
        mainFragment.mFragments.clear()
        // The listener is removed before clearCheck, because clearCheck reports a change to id -1,
        // which would otherwise reach setFragmentPosition.
        mainFragment.mViewBinding.rgBottom.setOnCheckedChangeListener(null)
        mainFragment.mViewBinding.rgBottom.clearCheck()
        mainFragment.mViewBinding.rgBottom.removeAllViews()
        // A null list adds no tabs, but the listener is still attached, check(0) is still called
        // and pushGO still runs.
        navTabList?.forEachIndexed { index, navTabEntity ->
            // 创建底部 tab
            val map = mainFragment.router.getMapByUri(navTabEntity.path)
            // For example, "/module_task/index?x=1" becomes "/module_task/index", which is used
            // both for the task-tab test and for the fragment lookup.
            var s = navTabEntity.path.split("?")[0]
            LogUtils.debug("MainFragment", "===$s===$map==" + navTabEntity.path)
            if (s == "/module_task/index") {
                mainFragment.badgeRadioButton =
                    BadgeRadioButton(mainFragment.activity).apply {
                        text = navTabEntity.name
                        // The id equals the list index, which ties a checked button to its
                        // position.
                        id = index
                        gravity = Gravity.CENTER
                        textSize = 14f
                        setTextColor(
                            ContextCompat.getColorStateList(
                                mainFragment.activity!!,
                                R.color.navigation_color
                            )
                        )
                        setButtonDrawable(null)
                        paint.isFakeBoldText = true
                        layoutParams = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        // This click listener calls setFragmentPosition on every click of the task
                        // tab, in addition to the group's checked-change listener.
                        setOnClickListener { mainFragment.setFragmentPosition(index) }
                        mainFragment.mViewBinding.rgBottom.addView(this)
                    }
                // The badge is set from the current taskNumb when the button is created.
                mainFragment.badgeRadioButton?.setmNum(mainFragment.taskNumb)
            } else {
                mainFragment.mViewBinding.rgBottom.addView(
                        AppCompatRadioButton(mainFragment.activity).apply {
                            text = navTabEntity.name
                            id = index
                            gravity = Gravity.CENTER
                            textSize = 14f
                            setTextColor(
                                ContextCompat.getColorStateList(
                                    mainFragment.activity!!,
                                    R.color.navigation_color
                                )
                            )
                            setButtonDrawable(null)
                            paint.isFakeBoldText = true
                            layoutParams =
                                RadioGroup.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1f
                                )
                        }
                    )
            }

            // 创建对应 fragment
            var fragment = mainFragment.router.getFragment(s, map)
            // When no fragment is found, the tab button still exists, but nothing is added:
            // mFragments holds only the fragments that were found, while menuIds is keyed by tab
            // index.
            if (fragment != null) {
                LogUtils.debug("RgTag", "getFragment===$s===$map")
                mainFragment.menuIds.put(index, s)
                mainFragment.mFragments.add(fragment)
                // Only task fragments are preloaded, and they are preloaded by their tab index.
                if (fragment is ITaskFragment) {
                    mainFragment.preLoadFragment(index)
                }
            }
        }
        mainFragment.mViewBinding.rgBottom.setOnCheckedChangeListener { group, checkedId ->
            LogUtils.debug("RgTag", "group id=${group.id},checkedId=${checkedId}")
            mainFragment.setFragmentPosition(checkedId)
        }
        // Checking 0 fires the listener attached just above, so setFragmentPosition(0) runs before
        // pushGO.
        mainFragment.mViewBinding.rgBottom.check(0)
        mainFragment.pushGO()
    }
}
