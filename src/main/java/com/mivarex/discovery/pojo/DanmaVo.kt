/*
 * Holds one mutable comment record; every field has a default, so an instance can be built empty
 * and filled later.
 */
package com.mivarex.discovery.pojo

data class DanmaVo(
    var commentId: Long = 0,
    var shareId: String? = "",
    var content: String? = "",
    var nickName: String? = "",
    var timeAxis: Long = 0,
    var index: Long = 0,
    var isMyself:Boolean = false
)
