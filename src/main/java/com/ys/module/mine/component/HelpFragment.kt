/*
 * Shows a two-page help screen: a ViewPager filled by HelpViewpagerAdapter, with two tab headers
 * whose underline blocks and text colours follow the selected page. All wiring happens once in
 * initView, which onViewCreated calls; it also fetches a FeedBackListViewModel scoped to
 * BaseActivity.activity, so every screen that asks that activity for this view model shares one
 * instance. When the fragment is shown again after being hidden, onHiddenChanged asks that view
 * model to reload its list. Tapping a header only sets the pager's current item, and the page
 * listener restyles the headers, so swipes and taps go through one styling path.
 */
package com.ys.module.mine.component

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.ys.module.mine.R
import com.ys.module.mine.adapter.HelpViewpagerAdapter
import com.ys.module.mine.viewmodel.FeedBackListViewModel
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment

@Route(path = "/module_mine/index/help")
class HelpFragment : BaseFragment() {
    /**
     * Assigned in initView, and onHiddenChanged reads it, so initView must run before any hide or
     * show change, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FeedBackListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Only a change to visible reloads the list; being hidden does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            viewModel.loadList()
        }
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.name_toolbar).text = "帮助与反馈"
        // Tapping the toolbar title opens the feedback-sending page instead of acting as a plain
        // label.
        requireView().findViewById<TextView>(R.id.name_toolbar).setOnClickListener {
            router.push("/module_mine/index/feedback_send")
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            router.back()
        }
        // Scoped to the activity rather than this fragment, so the view model and its list outlive
        // this fragment's view.
        viewModel = ViewModelProviders.of(BaseActivity.activity).get(FeedBackListViewModel::class.java)
        requireView().findViewById<ViewPager>(R.id.viewpager_content).apply {
            // childFragmentManager is used because the pager's pages are fragments nested inside
            // this one and must follow its lifecycle.
            adapter = HelpViewpagerAdapter(childFragmentManager)
        }

        requireView().findViewById<ViewPager>(R.id.viewpager_content)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Position 0 is the help tab; every other position is styled as the problem tab,
                // so a third page would also highlight the problem header.
                override fun onPageSelected(position: Int) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (position == 0) {
                        requireView().findViewById<TextView>(R.id.help_block).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.problem_block).visibility =
                            View.INVISIBLE
                        // Context.getColor exists only from API 23 (M), so older devices resolve
                        // the same colour through Resources.getColor; both branches paint the same
                        // resources.
                        if (sdkInt < Build.VERSION_CODES.M) {
                            requireView().findViewById<TextView>(R.id.help_text).setTextColor(
                                resources.getColor(R.color.colorPrimary)
                            )
                            requireView().findViewById<TextView>(R.id.problem_text).setTextColor(
                                resources.getColor(R.color.feedback_title_normal)
                            )
                        } else {
                            requireView().findViewById<TextView>(R.id.help_text)
                                .setTextColor(context!!.getColor(R.color.colorPrimary))
                            requireView().findViewById<TextView>(R.id.problem_text).setTextColor(
                                context!!.getColor(
                                    R.color.feedback_title_normal
                                )
                            )
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.problem_block).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.help_block).visibility =
                            View.INVISIBLE
                        if (sdkInt < Build.VERSION_CODES.M) {
                            requireView().findViewById<TextView>(R.id.problem_text)
                                .setTextColor(resources.getColor(R.color.colorPrimary))
                            requireView().findViewById<TextView>(R.id.help_text).setTextColor(
                                resources.getColor(R.color.feedback_title_normal)
                            )
                        } else {
                            requireView().findViewById<TextView>(R.id.problem_text)
                                .setTextColor(context!!.getColor(R.color.colorPrimary))
                            requireView().findViewById<TextView>(R.id.help_text).setTextColor(
                                context!!.getColor(
                                    R.color.feedback_title_normal
                                )
                            )
                        }
                    }
                }

            })

        // Selecting page 0 here fires onPageSelected when the page actually changes, which then
        // swaps the block visibility and colours.
        requireView().findViewById<LinearLayout>(R.id.layout_helper).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.viewpager_content).currentItem = 0
        }

        // Same path as the helper header, but for page 1, the problem tab.
        requireView().findViewById<LinearLayout>(R.id.layout_problem).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.viewpager_content).currentItem = 1
        }
    }
}
