/*
 * Mutable record for one video comment, holding its author, text, like and follow state and
 * creation time; every field has a default.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import java.util.ArrayList
import java.util.Date

data class VideoCommentRamEntity(
        var id: Long = 0,
        var index: Int=0,
        var roles: ArrayList<String> = ArrayList(),
        var reviewState: Int=0,
        var avatar: String? = "",
        var commentId: Long = 0,
        var content: String? = "",
        var followState: Int=0,
        var platform: Int=0,
        var isLike: Boolean = false,
        var nickname: String? = "",
        var likeNum: Long = 0,
        var sharkId: String? =     "",
        var createdAt: Date? = null,
        var flag:String?=null
)
