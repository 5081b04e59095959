package com.bravavik.android.tt

import selviria.ad.preload.UnservedPreloadAd

class TtRewardVideoAd : UnservedPreloadAd()
