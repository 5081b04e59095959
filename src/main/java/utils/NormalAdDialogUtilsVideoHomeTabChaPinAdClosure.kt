/*
 * Observes an ad result and loads a successful ad into the group. It only logs the ad's close or a
 * load failure and runs no follow-up work.
 */
package utils

import ad.AdPoolFactory
import ad.repository.AdInfo

import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.zm.common.util.LogUtils

class NormalAdDialogUtilsVideoHomeTabChaPinAdClosure<T>(
    private val group: ViewGroup
) :
    Observer<AdInfo> {
    override fun onChanged(it: AdInfo?) {
        // 加载成功
        if (it != null && it.success) {
            val adView = AdPoolFactory.loadAd(it, group)
            adView?.onAdClose {
                LogUtils.debug("H5Tag", "MainFragment插屏广告关闭")
            }
        } else {
            // With a null result, the safe call logs null as the session.
            LogUtils.debug("H5Tag", "MainFragment插屏广告加载失败${it?.session}")
        }
    }
}
