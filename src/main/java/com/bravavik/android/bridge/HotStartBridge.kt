package com.bravavik.android.bridge

typealias HotStartBridge = com.bravavik.android.i0.b
