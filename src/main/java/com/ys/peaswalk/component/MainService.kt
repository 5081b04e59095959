/*
 * Routed service that lets other modules drive bottom navigation: each method takes the current
 * activity's fragment manager, finds the first MainFragment and forwards the call, returning null
 * or doing nothing when there is no activity or MainFragment.
 */
package com.ys.peaswalk.component

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseActivity
import service.OnBottomNavigationSelected

@Route(path = "/main/service")
class MainService: OnBottomNavigationSelected {
    override fun init(context: Context?) {

    }

    override fun getBottomNavigationFragment(path: String): Fragment? {
        val activity = BaseActivity.context
        activity?.supportFragmentManager?.fragments?.forEach {
            if(it is MainFragment){
                return it.getBottomNavigationFragment(path)
            }
        }
        return null
    }

    override fun switchFragment(path: String): Fragment? {
        val activity = BaseActivity.context
        activity?.supportFragmentManager?.fragments?.forEach {
            if(it is MainFragment){
                return it.switchFragment(path)
            }
        }
        return null
    }

    override fun jumpVideoFragment() {
        val fragment = getBottomNavigationFragment("/module_ks_video/index")
        // With no fragment on the ks path, or one that is not a TtVideoFragment, it falls back to
        // the /module_video/index tab.
        if(fragment != null && fragment is TtVideoFragment){
            switchFragment("/module_ks_video/index")
        }else{
            switchFragment("/module_video/index")
        }
    }
    override fun setRedPoint(redPointCount: Int) {
        val activity = BaseActivity.context
        activity?.supportFragmentManager?.fragments?.forEach {
            if(it is MainFragment){
                it.setRedPoint(redPointCount)
                return
            }
        }
    }
}
