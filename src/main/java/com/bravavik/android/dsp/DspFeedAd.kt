package com.bravavik.android.dsp

import selviria.ad.preload.UnservedPreloadAd

class DspFeedAd : UnservedPreloadAd()
