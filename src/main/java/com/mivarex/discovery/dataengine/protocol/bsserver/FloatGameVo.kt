/*
 * Gson-mapped version exchange: Request sends a Long version, and Response returns a Version with
 * "Increment" and "Decrease" string lists that default to 0 and empty, so keys absent from the
 * JSON leave them non-null.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

abstract class FloatGameVo private constructor() {

    //Request
    data class Request(
        @SerializedName("version") val version: Long
    ): FloatGameVo()

    //Response
    data class Response(
        @SerializedName("Version") var Version: Long = 0,
        @SerializedName("Increment") var increment: ArrayList<String> = arrayListOf(),
        @SerializedName("Decrease") var decrease: ArrayList<String> = arrayListOf()
    )
}
