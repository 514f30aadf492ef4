/*
 * Request body for deleting a comment, carrying only its CommentID.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class DeleteCommentDto {
    data class Request(
            @SerializedName("CommentID") var commentID: Long
    ) : DeleteCommentDto()
}
