/*
 * Gson-mapped shapes for a tutorial detail exchange: Request carries the tutorial id under the
 * "ID" key, and Response holds the decoded tutorial with its video and part lists.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class TutorialDetailDto {

    /**
     * Serializes as a one-field object, e.g. tutorialId 42 becomes {"ID":42}.
     */
    data class Request(
            @SerializedName("ID")
            val tutorialId: Long
    ) : TutorialDetailDto()

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing
     * from the JSON keep these empty values.
     */
    data class Response(
            @SerializedName("ID") var iD: Long = 0L,
            @SerializedName("ModuleID") var moduleID: Long = 0L,
            @SerializedName("IsMake") var isMake: String = "",
            @SerializedName("Name") var name: String = "",
            @SerializedName("CoverKey") var coverKey: String = "",
            @SerializedName("Title") var title: String = "",
            @SerializedName("Content") var content: String = "",
            @SerializedName("Video") var video: List<Video> = listOf(),
            @SerializedName("Part") var part: List<Part> = listOf()) {

        /**
         * Entries of the "Video" array; type stays 0 when its key is absent.
         */
        data class Video(
                @SerializedName("Cover") var cover: String = "",
                @SerializedName("Url") var url: String = "",
                @SerializedName("Type") var type: Int = 0,
                @SerializedName("Content") var content: String = "")

        data class Part(
                @SerializedName("Title") var title: String = "",
                @SerializedName("Content") var content: String = "",
                @SerializedName("Url") var url: String = "")

    }

}
