/*
 * Wraps an ArrayList of DPDramaModel items under the field named bill.
 */
package com.ys.peaswalk.data

data class ListVideo(
    val bill: ArrayList<DPDramaModel>
)
