/*
 * Gson request body for registering a device's push ID, with capitalized keys and all four fields
 * non-null.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

data class PushRegisterRequestDto(
    @SerializedName("RegID")
    var regID: String,
    @SerializedName("Version")
    var version: String,
    @SerializedName("Model")
    var model: String,
    @SerializedName("DeviceID")
    var deviceID: String
)
