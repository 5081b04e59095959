/*
 * Wraps a mutable list of DPDramaModel items in one bill field.
 */
package com.ys.module.mine.model

data class ListVideo(val bill: ArrayList<DPDramaModel>)
