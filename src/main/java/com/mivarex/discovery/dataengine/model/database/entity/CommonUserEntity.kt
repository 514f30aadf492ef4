/*
 * Mutable data class holding one user's profile and counters; every field has a default, allowing
 * no-argument construction.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import java.util.Date

/**
 * Most string fields default to an empty string, but createdAt and flag default to null.
 */
data class CommonUserEntity(
    var id: Long = 0,
    var sharkId: String? = "",
    var unionId: String? = "",
    var nickName: String? = "",
    var avatar: String? = "",
    var likeNum: Long = 0,
    var videoCount: Int = 0,
    var followers: Long = 0,
    var following: Long = 0,
    var followState: Int = 0,
    var createdAt: Date? = null,
    var flag: String? = null
)
