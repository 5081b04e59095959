package com.zm.common.router

import android.view.View

/** A view shared between two routed pages, with its transition name. */
class SharedElement(val view: View, val name: String)
