/*
 * Wraps a mutable ArrayList of DPDramaModel items in the bill field.
 */
package com.zm.module_king.model

import java.util.ArrayList

data class ListVideo(
    val bill:ArrayList<DPDramaModel>
)
