/*
 * Supplies the two pages of a help screen. Page 0 is a new FeedBackFragment, and any other
 * position gets a MineWebViewFragment whose arguments carry the H5.PROBLEM url and no_bar set to
 * true.
 */
package com.ys.module.mine.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ys.module.mine.component.FeedBackFragment
import com.ys.module.mine.webview.MineWebViewFragment
import configs.H5

class HelpViewpagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    lateinit var fragment: Fragment

    override fun getItem(position: Int): Fragment {
        val item: Fragment
        when (position) {
            0 -> {
                item = FeedBackFragment()
            }
            else -> {
                item = MineWebViewFragment()
                var bundle: Bundle = Bundle()
                bundle.putString("url", H5.PROBLEM)
                bundle.putBoolean("no_bar", true)
                item.arguments = bundle
            }
        }
        return item
    }

    /**
     * Fixed at two, so the else branch in getItem only ever runs for position 1.
     */
    override fun getCount(): Int {
        return 2
    }
}
