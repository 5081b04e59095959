/*
 * Holds a topic's id, title and Int type, all of them mutable.
 */
package com.zm.module_king.model

data class TopicModel(
    var id:Int,var title:String,var type:Int,
)
