package selviria.ad.baidu

import selviria.ad.preload.UnservedPreloadAd

class BaiduInterstitialAd2 : UnservedPreloadAd()
