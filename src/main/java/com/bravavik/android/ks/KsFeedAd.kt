package com.bravavik.android.ks

import selviria.ad.preload.UnservedPreloadAd

class KsFeedAd : UnservedPreloadAd()
