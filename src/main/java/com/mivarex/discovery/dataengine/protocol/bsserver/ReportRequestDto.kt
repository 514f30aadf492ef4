/*
 * Gson-mapped report body: a target type code, the target's ID and a free-text description,
 * defaulting to zero and empty.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

data class ReportRequestDto(

        /**
         * Type of the reported target.
         */
        @SerializedName("Type")
        var type: Int = 0,

        @SerializedName("TypeID")
        var typeID: Long = 0,

        @SerializedName("Description")
        var description: String = ""
)
