/*
 * Gson models for a version exchange: the request sends one version, and the response returns a
 * version with Increment and Decrease string lists.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class FloatGameVo {
    data class Request(
        @SerializedName("version")
        val version: Long,
    ) : FloatGameVo()

    /**
     * Every field has a default, so keys missing from the JSON stay 0 or empty.
     */
    data class Response(
        @SerializedName("Version")
        var Version: Long = 0,
        @SerializedName("Increment")
        var increment: ArrayList<String> = arrayListOf(),
        @SerializedName("Decrease")
        var decrease: ArrayList<String> = arrayListOf()
    )

}
