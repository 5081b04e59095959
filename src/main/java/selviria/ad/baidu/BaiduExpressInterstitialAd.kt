package selviria.ad.baidu

import selviria.ad.preload.UnservedPreloadAd

class BaiduExpressInterstitialAd : UnservedPreloadAd()
