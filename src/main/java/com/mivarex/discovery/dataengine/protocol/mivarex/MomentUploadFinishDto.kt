/*
 * Request body that finishes a moment upload, sending the server ID under the ID key.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class MomentUploadFinishDto {
    data class Request(
        @SerializedName("ID")
        var serverId: Long = 0
    ) : MomentUploadFinishDto()
}
