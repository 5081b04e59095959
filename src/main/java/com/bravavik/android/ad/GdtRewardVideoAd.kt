package com.bravavik.android.ad

import selviria.ad.preload.UnservedPreloadAd

class GdtRewardVideoAd : UnservedPreloadAd()
