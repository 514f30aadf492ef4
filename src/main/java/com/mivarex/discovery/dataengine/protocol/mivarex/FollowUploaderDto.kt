/*
 * Gson models for a follow action: the request sends the Following target and an integer Action,
 * and the response returns that target with an integer FollowState.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class FollowUploaderDto {
    data class Request(
        @SerializedName("Following")
        var followId: String? = "",
        @SerializedName("Action")
        var action: Int
    ) : FollowUploaderDto()

    /**
     * A missing FollowState reads as 0.
     */
    data class Response(
        @SerializedName("Following")
        var followId: String? = "",
        @SerializedName("FollowState")
        var followState: Int = 0

    ) : FollowUploaderDto()
}
