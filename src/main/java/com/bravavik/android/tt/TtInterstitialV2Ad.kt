package com.bravavik.android.tt

import selviria.ad.preload.UnservedPreloadAd

class TtInterstitialV2Ad : UnservedPreloadAd()
