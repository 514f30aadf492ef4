/*
 * Groups the request, which names an object key and content type, with its response, which carries
 * a presigned URL. Being sealed, the parent class allows only these two subtypes.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class QcloudSignedUrlDto {

    data class Request(
        @SerializedName("Key")
        var key: String,
        @SerializedName("ContentType")
        var contentType: String
    ) : QcloudSignedUrlDto()

    data class Response(
        @SerializedName("PresignedUrl")
        var presignedUrl: String
    ) : QcloudSignedUrlDto()
}
