package ad

import ad.repository.AdInfo
import ad.utils.AdViewFactoryExtra
import android.view.ViewGroup

/** Shows the ad an AdInfo answered in the container; null when there is none to show. */
object AdPoolFactory {
    fun loadAd(info: AdInfo, container: ViewGroup): AdView? =
        AdViewFactoryExtra.invoke(
            "loadAd",
            arrayOf(AdInfo::class.java, ViewGroup::class.java),
            arrayOf(info, container)
        ) as AdView?
}
