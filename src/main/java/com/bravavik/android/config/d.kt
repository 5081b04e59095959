package com.bravavik.android.config

/**
 * LauncherFacade.setMode under its short build name.
 */
class d {
    object a {
        fun t(mode: Int) = LauncherFacade.setMode(mode)
    }
}
