package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Sets the user centre background: the storage key of an uploaded picture, the key GetProfile
 * returns as BackgroundImg.
 */
data class UserBgUpdateDto(
    @SerializedName("BackgroundImg")
    var backgroundImg: String? = ""
)
