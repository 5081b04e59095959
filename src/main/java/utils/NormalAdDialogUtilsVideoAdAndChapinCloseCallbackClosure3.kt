/*
 * Observes a rewarded-video result and shows the video in the group. It runs the function once the
 * video has both rewarded and closed. It also runs the function at once if no view loads or the
 * result fails.
 */
package utils

import ad.AdPoolFactory
import ad.repository.AdInfo

import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.zm.common.util.LogUtils

class NormalAdDialogUtilsVideoAdAndChapinCloseCallbackClosure3<T>(
    private val group: ViewGroup,
    private val function: () -> T
) :
    Observer<AdInfo> {
    override fun onChanged(it: AdInfo?) {
        // 加载成功
        if (it != null && it.success) {
            // Bit 1 records the reward and bit 2 records the close, and both listeners share this
            // local.
            var flag = 0
            val adView = AdPoolFactory.loadAd(it, group)
            adView?.onReward {
                flag = flag or 1
            }
            adView?.onAdClose {
                flag = flag or 2
                LogUtils.debug("H5Tag", "激励视频请求状态$flag")
                // Example: a reward then a close gives 1 or 2 = 3, so function runs. A close with
                // no reward leaves 2, so function does not run.
                if (flag == 3) {
                    function()
                }
            } ?: function()
        } else {
            LogUtils.debug("H5Tag", "激励视频请求失败")
            function()
        }
    }
}
