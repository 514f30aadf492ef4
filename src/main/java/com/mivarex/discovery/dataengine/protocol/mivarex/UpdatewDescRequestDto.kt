/*
 * Carries an item ID and its new description as a Gson body under the keys "ID" and "Description".
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

data class UpdatewDescRequestDto(
        @SerializedName("ID")
        var id:Long = 0,
        @SerializedName("Description")
        var description:String? = ""
)
