package selviria.ad

import ad.AdView
import ad.MagicAdConfig
import ad.data.AdStatus
import ad.data.MutableAdStatus
import ad.repository.AdInfo
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import com.bravavik.android.adproxy.AdLogger
import selviria.ad.preload.AdPreloadManager
import selviria.ad.repository.AdConfigManager
import selviria.ad.type.AdBaseAd
import selviria.ad.type.AdSlotType
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * The ad module's entry, reached by name from the app's ad.AdViewFactory / ad.AdPoolFactory:
 * answers ad requests from the slot config and builds the ad view of a slot's source.
 */
object AdViewFactory {
    lateinit var app: Application
    var config: MagicAdConfig? = null
    private val io = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private var front: WeakReference<Activity>? = null

    /** Ad views by source type, loaded by name (the views come with the network code). */
    private val views = mapOf(
        AdSlotType.ZK_Reward_Video to "com.bravavik.android.adview.ZkAdView",
        AdSlotType.GDT_BANNER_AD to "com.bravavik.android.gdt.GdtBannerAd",
        AdSlotType.GDT_BANNER_TYPE to "com.bravavik.android.gdt.GdtBannerAd",
        AdSlotType.KS_DRAW_TYPE to "com.bravavik.android.drawad.KsDrawAdView",
        AdSlotType.TT_FullScreen_Video to "com.bravavik.android.fullvideo.FullVideoAd",
        AdSlotType.TT_FULLSCREEN_TYPE to "com.bravavik.android.fullvideo.FullVideoAd",
        AdSlotType.GM_FULL_VIDEO to "com.bravavik.android.fullvideo.FullVideoAd"
    )

    fun init(context: Application, config: MagicAdConfig) {
        app = context
        this.config = config
        AdConfigManager.appId = config.info["app_id"] as String? ?: ""
        AdConfigManager.uid = config.info["uid"] as String? ?: ""
        AdLogger.config.init()
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) { front = WeakReference(activity) }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (front?.get() === activity) front = null
            }
        })
        io.execute { AdConfigManager.load(true) }
    }

    /** The activity in front (tracked from init on). */
    fun getActivity(): Activity = front?.get() ?: throw IllegalStateException("no activity in front")

    private fun answer(sspName: String): AdInfo {
        AdConfigManager.load(false)
        val script = if (AdConfigManager.hasBlackConfig()) null else AdConfigManager.getScripts(sspName).firstOrNull()
        val cfg = script?.contentObj
        return AdInfo(
            success = cfg != null, sspName = sspName, event = if (cfg != null) "fill" else "no_fill",
            session = System.currentTimeMillis().toString(),
            posId = cfg?.posid ?: "", adType = cfg?.adtype ?: 0, strategyId = cfg?.strategy_id ?: 0
        )
    }

    fun requestAd(sspName: String): LiveData<AdInfo> {
        val data = MutableLiveData<AdInfo>()
        io.execute { data.postValue(answer(sspName)) }
        return data
    }

    fun requestSplash(sspName: String): AdStatus<AdInfo> {
        val status = MutableAdStatus<AdInfo>()
        io.execute { status.postValue(answer(sspName)) }
        return status
    }

    /** Preloads every slot that asks for it, once the config is there. */
    fun preLoad() {
        io.execute {
            AdConfigManager.load(false)
            main.post { AdPreloadManager.preloadAll() }
        }
    }

    fun preLoad(section: String) {
        io.execute {
            AdConfigManager.load(false)
            main.post { AdPreloadManager.preloadSection(section) }
        }
    }

    /** Builds the view of the answered source, requests it and shows it in the container. */
    fun loadAd(info: AdInfo, container: ViewGroup): AdView? {
        if (!info.success) return null
        val name = views[AdSlotType.values().firstOrNull { it.code == info.adType }] ?: return null
        val ad = Class.forName(name).getDeclaredConstructor().newInstance() as AdBaseAd
        ad.adType = info.adType
        ad.create(info.posId, info.sspName ?: "", info.strategyId)
        ad.loadAD(container, true)
        return ad
    }
}
