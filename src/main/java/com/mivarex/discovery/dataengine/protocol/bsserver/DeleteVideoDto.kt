/*
 * Request and response bodies for deleting a video; both carry the video ID under the key ID.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class DeleteVideoDto {
    data class Request(@SerializedName("ID") var videoId: Long) : DeleteVideoDto()
    data class Response(@SerializedName("ID") var videoId: Long) : DeleteVideoDto()
}
