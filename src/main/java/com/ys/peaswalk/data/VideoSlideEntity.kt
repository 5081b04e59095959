/*
 * Three integer settings: sliding times, circle interval and popup ad time.
 */
package com.ys.peaswalk.data

data class VideoSlideEntity(
    val sliding_times: Int,
    val circle_interval: Int,
    val not_arrived_index_page_popup_ad_time: Int
)
