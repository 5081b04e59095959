package com.bravavik.android.tt

import selviria.ad.preload.UnservedPreloadAd

class TtInterstitialAd : UnservedPreloadAd()
