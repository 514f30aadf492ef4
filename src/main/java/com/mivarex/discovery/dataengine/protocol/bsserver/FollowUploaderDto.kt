/*
 * Gson-mapped follow call: Request sends the "Following" id with an Int "Action", and Response
 * returns that id with a "FollowState" Int that defaults to 0, both ids being nullable and
 * defaulting to an empty string.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

abstract class FollowUploaderDto private constructor() {

    //Request
    data class Request(
        @SerializedName("Following")
        var followId: String? = "",
        @SerializedName("Action")
        var action: Int
    ) : FollowUploaderDto()

    //Response
    data class Response(
        @SerializedName("Following")
        var followId: String? = "",
        @SerializedName("FollowState")
        var followState: Int = 0
    ) : FollowUploaderDto()
}
