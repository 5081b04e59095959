/*
 * Holds two mutable Ints: imageurl and id, used by equals and copy.
 */
package com.zm.module_king.model

data class TopicImageModel(
    var imageurl:Int,var id:Int,
)
