package com.bravavik.android.tt

import selviria.ad.preload.UnservedPreloadAd

class TtTemplateAd : UnservedPreloadAd()
