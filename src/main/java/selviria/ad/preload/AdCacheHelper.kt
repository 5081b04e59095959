package selviria.ad.preload

/** Read side of the preload pool for ad views that take ready-made ad objects (e.g. a banner's AdInstance). */
object AdCacheHelper {
    fun pollAd(key: String): Any? = AdPreloadManager.pollAd(key)
}
