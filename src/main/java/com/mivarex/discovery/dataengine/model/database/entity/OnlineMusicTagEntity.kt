/*
 * Mutable record for one online music tag; every field has a default, so it builds without
 * arguments.
 */
package com.mivarex.discovery.dataengine.model.database.entity

data class OnlineMusicTagEntity(
        var id: Long = 0,
        var tagName: String = "",
        var tagId:Int=0,
        var categoryID: String? = "",
        var musicCover:String?="",
        var musicType:Int=0
)
