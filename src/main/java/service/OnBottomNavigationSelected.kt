/*
 * Router service contract for bottom navigation: setting a red-point count, switching to or
 * looking up fragments by path, and jumping to video.
 */
package service

import androidx.fragment.app.Fragment
import com.zm.common.router.KueRouterService

interface OnBottomNavigationSelected: KueRouterService {
    fun setRedPoint(redPointCount: Int)

    fun switchFragment(path: String): Fragment?

    fun getBottomNavigationFragment(path: String): Fragment?

    fun jumpVideoFragment()
}
