/*
 * Gson-mapped shapes for a music tag query: Request sends a version that defaults to 1, and
 * Response returns a version plus a list of MusicTag entries.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The private constructor lets only nested classes extend it, and only Request does, so Response
 * and MusicTag stand alone.
 */
abstract class EditorMusicTagDto private constructor() {

    //Request
    data class Request(
        //接口版本号
        @SerializedName("version")
        var version: Int = 1
    ) : EditorMusicTagDto()

    //Response
    data class Response(
        @SerializedName("Version") var version: Int,
        @SerializedName("SongType") var musicTags: ArrayList<MusicTag>
    )

    data class MusicTag(
        @SerializedName("ID") var musicTagId: Int,
        @SerializedName("Name") var musicTagName: String,
        @SerializedName("Type") var musicType: Int,
        @SerializedName("CategoryID") var categoryID: String,
        @SerializedName("CoverKey") var coverKey: String
    )
}
