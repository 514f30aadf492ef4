/*
 * Carries an item's ID, image, subtitle, title and url, mapped by Gson through the JSON keys named
 * in each SerializedName rather than the property names.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * The strings are nullable because a JSON null replaces the empty default.
 */
data class UpdateDescResponseDto(@SerializedName("ID")
                                 var id: Long=0,
                                 @SerializedName("Image")
                                 var image: String?="",
                                 @SerializedName("SubTitle")
                                 var subTitle: String?="",
                                 @SerializedName("Title")
                                 var title:String?="",
                                 @SerializedName("Url")
                                 var url: String?="")
