package com.bravavik.android.baidu

import selviria.ad.preload.UnservedPreloadAd

class BaiduRewardVideoAd : UnservedPreloadAd()
