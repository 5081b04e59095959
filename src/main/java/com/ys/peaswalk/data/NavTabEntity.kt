package com.ys.peaswalk.data

/**
 * One bottom tab from common/nav/getNewNav: its label and the route it opens.
 */
data class NavTabEntity(
    val path: String,
    val name: String,
)
