package com.mivarex.discovery.dataengine.model.mivarex.upgrade

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to an upgrade check. [data] is null when the channel has no release; its
 * description is the release info as JSON ([ApkVersionInfo], [AILabVersionInfo]).
 */
data class BaseResponse(
    @SerializedName("Code") var code: Int = 0,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("Data") var data: Data? = null
) {
    data class Data(
        @SerializedName("Description") var description: String? = null,
        @SerializedName("FileSize") var fileSize: Long? = null,
        @SerializedName("FileUrl") var fileUrl: String? = null
    )

    data class Request(
        @SerializedName("ApiVersion") val apiVersion: String,
        @SerializedName("Channel") val channel: String
    )
}
