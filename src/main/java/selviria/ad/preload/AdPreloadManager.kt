/*
 * Keeps an in-memory pool of preloaded ad objects per ad position (posid), starts loads through a
 * loader chosen from each config's adtype, and hands cached entries out while dropping expired
 * ones. preloadAll and preloadSection read preload scripts from AdConfigManager, create an empty
 * list per posid and call loadAd. addCache and addCacheWithExtra append entries with a fixed
 * lifetime. pollAd and pollPreloadedAd take one entry and call replenish when a list runs dry. One
 * Timer from scheduleRefresh, and each onUnlock call, run purgeExpired to drop stale entries and
 * reload empty positions.
 */
package selviria.ad.preload

import android.os.Process
import android.util.Log
import com.bravavik.android.adproxy.AdLogger
import com.bravavik.android.adproxy.factory.ProxyAdFactory
import com.bravavik.android.ks.KsDrawAd
import com.bravavik.android.ks.KsFeedAd
import com.bravavik.android.ks.KsInterstitialAd
import com.bravavik.android.ks.KsRewardVideoAd
import com.bravavik.android.ks.KsTemplateAd
import com.bravavik.android.strategy.ConfigValidator
import com.bravavik.android.tt.TtBannerAd
import com.bravavik.android.tt.TtDrawAd
import com.bravavik.android.tt.TtFullScreenVideoAd
import com.bravavik.android.tt.TtInterstitialAd
import com.bravavik.android.tt.TtInterstitialV2Ad
import com.bravavik.android.tt.TtRewardVideoAd
import com.bravavik.android.tt.TtTemplateAd
import com.bravavik.android.ad.GdtBannerAd
import com.bravavik.android.ad.GdtInterstitialAd
import com.bravavik.android.ad.GdtRewardVideoAd
import com.bravavik.android.ad.GdtSelfRenderAd
import com.bravavik.android.ad.GdtTemplateAd
import com.bravavik.android.util.Logger
import com.bravavik.android.util.PreloadPrefs
import com.bravavik.android.preapply.PreApplyRewardAd
import com.bravavik.android.baidu.BaiduFeedAd
import com.bravavik.android.baidu.BaiduInterstitialAd
import com.bravavik.android.baidu.BaiduRewardVideoAd
import com.bravavik.android.dsp.DspFeedAd
import com.bravavik.android.dsp.DspInterAd
import com.bravavik.android.dsp.DspVideoAd
import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.data.PreloadAd
import selviria.ad.repository.AdConfigManager
import selviria.ad.type.AdSlotType
import selviria.ad.baidu.BaiduExpressInterstitialAd
import selviria.ad.baidu.BaiduInterstitialAd2
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdPreloadManager {

    /**
     * Maps posid to a mutable list of cached entries, edited in place. A list is created empty
     * before any load starts, so an existing but empty list means the position is known but
     * currently has nothing cached.
     */
    private val preloadCache = mutableMapOf<String, MutableList<PreloadAd>>()
    /**
     * One flag per normalized section name. preloadSection sets it to true on its first run for
     * that section, and nothing shown resets it.
     */
    private val sectionFlags = mutableMapOf<String, AtomicBoolean>()

    /**
     * Makes sure scheduleRefresh creates at most one Timer for the lifetime of this object.
     */
    private val timerStarted = AtomicBoolean(false)

    /**
     * 预加载广告入口
     */
    @Synchronized
    fun preloadAll() {
        AdConfigManager.reportPreEntrance()
        val configArray = AdConfigManager.preLoadScripts
        Log.d("adPreload", "查找每层有预加载广告配置：${configArray.size}")

        for (script in configArray) {
            Log.d("adPreload", "预加载广告 script?.contentObj：${script?.contentObj}")
            // Null scripts and scripts whose contentObj is null are skipped.
            val config = script?.contentObj ?: continue
            if (preloadCache[config.posid] == null) {
                preloadCache[config.posid] = ArrayList()
            }
            // Every config is loaded here, even when its posid already holds cached entries, so
            // repeated calls can add more entries to the same position.
            loadAd(config)
        }

        // The refresh timer starts only when at least one script exists, but the last preload time
        // at the next step is saved either way.
        if (configArray.isNotEmpty()) {
            scheduleRefresh()
        }
        PreloadPrefs.prefs.setLastPreloadTime(AdViewFactory.app, System.currentTimeMillis())
    }
    /**
     * 分段预加载
     */
    @Synchronized
    fun preloadSection(sectionPreload: String) {
        // Exact, case-sensitive matches: "SDK_1_1" and "SDK_1_2" return at once, while
        // "SDK_1_1_ad" and "SDK_1_2_AD" are renamed to those names. For example, "SDK_1_1_ad"
        // loads the scripts of section "SDK_1_1".
        if (sectionPreload.isEmpty()) return
        var sdkSection = sectionPreload
        if (sdkSection == "SDK_1_1" || sdkSection == "SDK_1_2") {
            return
        }
        if (sdkSection == "SDK_1_1_ad") {
            sdkSection = "SDK_1_1"
        }
        if (sdkSection == "SDK_1_2_AD") {
            sdkSection = "SDK_1_2"
        }

        Logger.tag("adPreload").debug("开启分段预加载，预加载池 cache.size 大小 = " + preloadCache.size)
        Logger.tag("adPreload").debug("开启分段预加载，tmpSPreload = " + sdkSection)

        val scripts = AdConfigManager.getPreLoadScripts(sdkSection)
        var needPreloadFlag: AtomicBoolean?
        synchronized(sectionFlags) {
            needPreloadFlag = sectionFlags[sdkSection]
            if (needPreloadFlag == null) {
                needPreloadFlag = AtomicBoolean(false)
                sectionFlags[sdkSection] = needPreloadFlag!!
            }
            Logger.tag("adPreload").debug("开启分段预加载，tmpSPreload = " + sdkSection + " , " + sdkSection + " 是否已经进行过分段预加载 = " + needPreloadFlag!!.get())
            // getAndSet returns the old value. The first call sees false, stores true and goes on;
            // every later call for the same section returns here. The flag is set before any load,
            // so a section whose script list is empty is still marked as done.
            if (needPreloadFlag!!.getAndSet(true)) {
                return  // 当前分段已经进行过分段预加载
            }
        }

        AdConfigManager.reportPreEntrance()
        Logger.tag("adPreload").debug("开启分段预加载，预加载广告策略对象数据大小 = " + scripts.size)
        for (script in scripts) {
            val config = script?.contentObj ?: continue
            if (preloadCache[config.posid] == null) {
                preloadCache[config.posid] = ArrayList()
            }
            val reloadQueue = preloadCache[config.posid]
            // The list was created just above, so it is never null here. Only positions with no
            // cached entries are loaded, so positions already filled by preloadAll are not loaded
            // again.
            val needPreload = reloadQueue == null || reloadQueue.isEmpty()
            Logger.tag("adPreload").debug("开启分段预加载，tmpSPreload = " + sdkSection + " , 预加载池 " + config.posid + " noCache = " + needPreload)
            if (needPreload) {
                loadAd(config)
            }
        }


        if (scripts.isNotEmpty()) {
            scheduleRefresh()
        }
    }

    /**
     * 补充预加载广告
     */
    @Synchronized
    fun replenish(config: AdConfig?) {
        if (config == null) return
        // The strategy id is turned into a String for ConfigValidator. When the check fails,
        // nothing is reloaded for this position.
        if (!ConfigValidator.isValid(config.strategy_id.toString() + "")) {
            Log.d("adPreload", "DUV已达到，不再继续补充预加载广告  posId:" + config.posid)
            return
        }
        val reloadQueue = preloadCache[config.posid]
        // Reloads only when the position has no cached entries. It sets preload = 1 on the
        // caller's config object itself before loading.
        if (reloadQueue == null || reloadQueue.isEmpty()) {
            config.preload = 1
            Log.d("adPreload", "补充一条预加载广告 posId：" + config.posid + " ")
            loadAd(config)
        }
    }

    /**
     * 添加缓存
     */
    @Synchronized
    fun addCache(config: AdConfig, ad: Any) {
        val posId = config.posid
        val preloadAd = PreloadAd()
        preloadAd.adConfig = config
        // Each entry lives EXPIRES_TIME ms from the moment it is added. For example, an entry
        // added at 1,000,000 ms expires at 4,000,000 ms.
        preloadAd.expiresTime = System.currentTimeMillis() + EXPIRES_TIME
        preloadAd.ad = ad
        if (preloadCache[posId] == null) {
            preloadCache[posId] = ArrayList()
        }
        preloadCache[posId]?.add(preloadAd)
        Log.d("adPreload", "添加缓存 showId：" + posId + " " + preloadAd.toString())
    }

    /**
     * Add cache with extra data
     */
    @Synchronized
    fun addCacheWithExtra(config: AdConfig, ad: Any, extra: Map<String, Any>) {
        val posId = config.posid
        val preloadAd = PreloadAd()
        preloadAd.adConfig = config
        preloadAd.expiresTime = System.currentTimeMillis() + EXPIRES_TIME
        preloadAd.ad = ad
        // Works like addCache, but also attaches the given extra map to the stored entry.
        preloadAd.extra = extra
        if (preloadCache[posId] == null) {
            preloadCache[posId] = ArrayList()
        }
        preloadCache[posId]?.add(preloadAd)
        Log.d("adPreload", "添加缓存 showId：" + posId + " " + preloadAd.toString())
    }

    /**
     * 定时清理过期缓存
     */
    @Synchronized
    fun purgeExpired(replenish: Boolean, isTimerTask: Boolean = false) {
        // For each position, expired entries are collected, reported and removed first, and then
        // an empty position may be reloaded.
        for (key in preloadCache.keys) {
            var removeList: MutableList<PreloadAd>? = null
            val iter = preloadCache[key]
            if (iter != null) {
                removeList = ArrayList()
                for (next in iter) {
                    if (isExpired(next)) {
                        removeList.add(next)
                    }
                }
            }
            var config: AdConfig? = null

            if (removeList != null && !removeList.isEmpty()) {
                try {
                    // The config comes from the first expired entry. Any exception, such as a null
                    // config hitting !!, is swallowed; if it is thrown before removeAll, that
                    // position's expired entries stay in the list.
                    config = removeList.get(0).getAdConfig()
                    AdConfigManager.reportPreRemove(key, removeList.size, config!!.reportData)
                    Log.d("adPreload", "定时清理过期的广告 " + removeList.size + "条，showId：" + key)
                    preloadCache[key]?.removeAll(removeList)
                } catch (e: Exception) {
                }
            }

            val cache = preloadCache[key]
            // A position counts as empty if its list is missing or has no entries left after the
            // purge.
            val needReplenish = cache == null || cache.isEmpty()
            if (needReplenish && replenish) {
                Log.d("adPreload", "showId：" + key + " 预加载数据为空 重新加载")
                // When nothing expired for this key, no config was taken from an entry, so one is
                // looked up by posid instead.
                if (config == null) {
                    config = AdConfigManager.getPreLoadConfig(key)
                }
                // A missing invalid_replenish counts as "1", so reloading is on by default; any
                // other value turns it off for this position.
                var invalidReplenish = if (config?.invalid_replenish != null)  config!!.invalid_replenish else "1"
                if (invalidReplenish == "1") {   // 无效补加载开关, 默认是开启状态
                    // Only timer-driven calls tag reportData with yz_ly = 2, creating the map when
                    // it is null or empty. onUnlock passes false, so its reloads are not tagged.
                    if (isTimerTask && config != null) {   // 定时器
                        val reportData = config.reportData
                        val isEmpty = (reportData == null || reportData.isEmpty())
                        if (isEmpty) {
                            val reportDataLocal = mutableMapOf<String, Any>()
                            reportDataLocal["yz_ly"] = 2
                            config.reportData = reportDataLocal
                        } else {
                            config.reportData!!["yz_ly"] = 2
                        }
                    }
                    // replenish still returns early for a null config or a config that fails
                    // ConfigValidator.
                    replenish(config)
                }
            }
        }
    }

    /**
     * 判断是否过期
     */
    private fun isExpired(ad: PreloadAd?): Boolean {
        // A null entry or null expiresTime counts as 0, so it is always treated as expired because
        // the current time is at least 0.
        return System.currentTimeMillis() >= (ad?.expiresTime ?: 0)
    }

    /**
     * 获取预加载缓存
     */
    @Synchronized
    fun pollPreloadedAd(posId: String): PreloadAd? {
        val preloadAdList = preloadCache[posId]
        if (!preloadAdList.isNullOrEmpty()) {
            val removeList = ArrayList<PreloadAd>()
            var validAd: PreloadAd? = null
            for (ad in preloadAdList) {
                if (!isExpired(ad)) {
                    validAd = ad
                } else {
                    removeList.add(ad)
                }
            }

            if (!removeList.isEmpty()) {
                preloadAdList.removeAll(removeList)
                if (validAd != null && validAd.adConfig != null) {
                    AdConfigManager.reportPreRemove(posId, removeList.size, validAd.adConfig!!.reportData)
                }
            }
            Log.d("adPreload", "获取预加载缓存 posId：" + posId + " " + Process.myPid())
            // If no valid entry was found, validAd is null and nothing is removed here.
            preloadAdList.remove(validAd)

            if (preloadAdList.isEmpty()) {
                // 补加载开关, 默认是开启状态
                var invalidReplenish = if (validAd?.adConfig?.use_replenish != null) validAd?.adConfig?.use_replenish else "1"
                if (invalidReplenish == "1") {
                    replenish(validAd?.adConfig);
                    // Both return paths give back the same entry; the only difference is whether a
                    // reload was started.
                    return validAd
                }
            }
            Log.d("adPreload", "posId：" + posId + "  无需补充预加载 use_replenish:" + validAd?.adConfig?.use_replenish + " ，" + " 预加载数量:" + preloadAdList.size);
            return validAd
        }
        return null
    }

    @Synchronized
    fun pollAd(posId: String): Any? {
        val preloadAdList = preloadCache[posId]
        if (!preloadAdList.isNullOrEmpty()) {
            val removeList = ArrayList<PreloadAd>()
            var validAd: PreloadAd? = null
            for (ad in preloadAdList) {
                if (!isExpired(ad)) {
                    validAd = ad
                } else {
                    removeList.add(ad)
                }
            }

            if (!removeList.isEmpty()) {
                preloadAdList.removeAll(removeList)
                if (validAd != null && validAd.adConfig != null) {
                    AdConfigManager.reportPreRemove(posId, removeList.size, validAd.adConfig!!.reportData)
                }
            }
            Log.d("adPreload", "获取预加载缓存 posId：" + posId + " " + Process.myPid())
            preloadAdList.remove(validAd)


            if (preloadAdList.isEmpty()) {
                // 补加载开关, 默认是开启状态
                var invalidReplenish: String ="1";
                if (validAd?.adConfig?.use_replenish != null) {
                    invalidReplenish = validAd.adConfig!!.use_replenish.toString()
                }
                if (invalidReplenish == "1") {
                    replenish(validAd?.adConfig);
                    return validAd?.ad;
                }
            }
            Log.d("adPreload", "posId：" + posId + "  无需补充预加载 use_replenish:" + validAd?.adConfig?.use_replenish + " ，" + " 预加载数量:" + preloadAdList.size);
            return validAd?.ad
        }
        return null
    }

    /**
     * 解锁时清理过期缓存并补充预加载
     */
    fun onUnlock() {
        // Purges every position and reloads empty ones without the timer tag; purgeExpired takes
        // the object lock itself.
        Logger.tag("adPreload").debug("解锁调用预加载")
        purgeExpired(true, false)
    }


    /**
     * Entry lifetime in milliseconds: 3,000,000 ms is 50 minutes.
     */
    private const val EXPIRES_TIME: Long = 3000000L



    @Synchronized
    fun peekExpired(posId: String): PreloadAd? {
        val preloadAdList = preloadCache[posId]
        if (preloadAdList.isNullOrEmpty()) {
            return null
        }
        var validAd: PreloadAd? = null
        for (ad in preloadAdList) {
            if (!isExpired(ad)) {
                validAd = ad
            }
        }
        return validAd
    }

    /**
     * Runs on the Timer's background thread and calls purgeExpired with the timer flag set, so
     * reloads it starts carry yz_ly = 2.
     */
    class PreloadRefreshTask : TimerTask() {

        override fun run() {
            purgeExpired(true, true)
        }
    }

    private fun scheduleRefresh() {
        // Only the first call goes on; later calls return, even from other sections.
        if (timerStarted.getAndSet(true)) {
            return
        }

        val refreshInterval = PreloadPrefs.prefs.getRefreshInterval(AdViewFactory.app)
        Logger.tag("AdRepository").debug("定时器轮询时间间隔-----$refreshInterval")
        // The stored interval is used both as the first delay and as the period between runs.
        Timer().schedule(PreloadRefreshTask(), refreshInterval, refreshInterval)
    }

    init {
        // Runs once, when the object is first accessed, before any other member is used.
        AdLogger.config.init()
    }


    /**
     * 加载广告
     */
    private fun loadAd(config: AdConfig?) {
        // A null config throws here. Callers skip null configs before calling this.
        Logger.tag("adPreload").debug("预加载广告 id = " + config!!.posid + " , adtype =  " + config.adtype)

        // Each pair of codes for the same kind of slot maps to one loader class, and some
        // different kinds share a class (for example, four KS codes all create KsFeedAd). Codes
        // not listed go to ProxyAdFactory, whose null result is handled by the safe call below, so
        // nothing is loaded.
        val loader = when (config.adtype) {
            AdSlotType.TT_Template.code,
            AdSlotType.TT_TEMPLATE_TYPE.code -> TtTemplateAd()
            AdSlotType.TT_Reward_Video.code,
            AdSlotType.TT_REWARD_TYPE.code -> TtRewardVideoAd()
            AdSlotType.GDT_Reward_Video.code,
            AdSlotType.GDT_REWARD_TYPE.code -> GdtRewardVideoAd()
            AdSlotType.GDT_Template.code,
            AdSlotType.GDT_TEMPLATE_TYPE.code -> GdtTemplateAd()
            AdSlotType.KS_Ad.code,
            AdSlotType.KS_AD_NEW.code -> KsFeedAd()
            AdSlotType.KS_SELF_RENDER_NEW.code,
            AdSlotType.KS_SELF_RENDER_NEW_2.code -> KsFeedAd()
            AdSlotType.KS_Reward_Video.code,
            AdSlotType.KS_REWARD_VIDEO_NEW.code -> KsRewardVideoAd()
            AdSlotType.KS_Template.code,
            AdSlotType.KS_TEMPLATE_NEW.code -> KsTemplateAd()
            AdSlotType.KS_INTERSTITIAL.code -> KsInterstitialAd()
            AdSlotType.KS_DRAW_TYPE.code -> KsDrawAd()
            AdSlotType.ZK_Reward_Video.code -> PreApplyRewardAd()
            AdSlotType.TT_FullScreen_Video.code,
            AdSlotType.TT_FULLSCREEN_TYPE.code -> TtFullScreenVideoAd()
            AdSlotType.GDT_Interstitial_AD.code,
            AdSlotType.GDT_INTERSTITIAL_TYPE.code -> GdtInterstitialAd()
            AdSlotType.GDT_INTERSTITIAL_V2_TYPE.code -> GdtInterstitialAd()
            AdSlotType.TT_INTERSTITIAL_AD.code,
            AdSlotType.TT_INTERSTITIAL_TYPE.code -> TtInterstitialAd()
            AdSlotType.TT_INTERSTITIAL_V2_TYPE.code -> TtInterstitialV2Ad()
            AdSlotType.TT_BANNER_AD.code,
            AdSlotType.TT_BANNER_TYPE.code -> TtBannerAd()
            AdSlotType.TT_DRAW_TYPE.code -> TtDrawAd()
            AdSlotType.GDT_BANNER_AD.code,
            AdSlotType.GDT_BANNER_TYPE.code -> GdtBannerAd()
            AdSlotType.GDT_SELF_RENDER.code -> GdtSelfRenderAd()
            AdSlotType.GDT_SELF_RENDER_NEW.code -> GdtSelfRenderAd()
            AdSlotType.DSP_VIDEO.code -> DspVideoAd()
            AdSlotType.DSP_FEED.code -> DspFeedAd()
            AdSlotType.DSP_INTER.code -> DspInterAd()

            AdSlotType.BAIDU_INTERSTITIAL_AD.code -> BaiduInterstitialAd()
            AdSlotType.BAIDU_INTERSTITIAL_AD_2.code -> BaiduInterstitialAd2()
            AdSlotType.BAIDU_EXPRESS_INTERSTITIAL_AD.code -> BaiduExpressInterstitialAd()

            AdSlotType.BAIDU_REWARD_VIDEO_AD.code -> BaiduRewardVideoAd()
            AdSlotType.BAIDU_FEED_AD.code -> BaiduFeedAd()

            else -> ProxyAdFactory.createLoader(config.adtype)
        }

        loader?.load(config)

        // Only logs the position's current cache size on the main dispatcher; it does not change
        // the pool.
        GlobalScope.launch { launchPreload(config) }
    }

    private fun launchPreload(config: AdConfig?) {
        GlobalScope.launch(Dispatchers.Main) {
            Logger.tag("adPreload").debug("posId：" + config?.posid + " cache.size = " + preloadCache[config?.posid]?.size)
        }
    }

    /**
     * 确保当前分段的广告位在预加载池中存在对应的缓存列表
     */
    @Synchronized
    fun syncPreloadKeys(sectionPreload: String) {
        if (preloadCache.isEmpty()) {
            AdConfigManager.reportInitTime()
            AdViewFactory.preLoad("sdk_2_5")
        }

        Logger.tag("adPreload").debug("开启分段预加载Key，预加载池 cache.size 大小 = " + preloadCache.size)

        val scriptManagerAd = AdConfigManager.getPreLoadScripts(sectionPreload)
        Logger.tag("adPreload").debug("当前分段预加载 scripts.size = " + scriptManagerAd.size)
        for (script in scriptManagerAd) {
            val config = script?.contentObj ?: continue

            // A list is created only when the key is absent. The shown code never stores null
            // values, so the second check adds nothing beyond containsKey.
            if (!(preloadCache.containsKey(config.posid) || preloadCache[config.posid] != null)) {
                preloadCache[config.posid] = ArrayList()
                Logger.tag("adPreload")
                    .debug("开启分段预加载Keys，section_preload = " + sectionPreload + " , 预加载池不存在广告id " + config.posid + " 对应数据---- ")
            } else {
                Logger.tag("adPreload")
                    .debug("开启分段预加载Keys，section_preload = " + sectionPreload + " , 预加载池存在广告id " + config.posid + " 对应数据---- ")
            }
        }
    }
}
