/*
 * Gson request that ends a moment upload, giving the server "ID" and final video size.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class MomentUploadFinishDto  {
    data class Request(
        @SerializedName("ID")
        var serverId: Long = 0,
        @SerializedName("Size")
        var videoSize: Long = 0
    ) : MomentUploadFinishDto()
}
