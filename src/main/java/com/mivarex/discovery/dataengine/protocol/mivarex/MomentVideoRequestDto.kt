/*
 * Gson request body with a UnionID and Start and End times, defaulting to empty and zero.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

data class MomentVideoRequestDto(
    @SerializedName("UnionID")
    var unionID: String? = "",
    @SerializedName("Start")
    var startTime: Long = 0L,
    @SerializedName("End")
    var endTime: Long = 0L
)
