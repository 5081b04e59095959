package com.bravavik.android.hotstart

typealias HotStartBridge = com.bravavik.android.i0.b
