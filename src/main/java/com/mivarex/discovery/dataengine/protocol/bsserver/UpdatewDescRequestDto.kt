/*
 * Pairs an ID with a description, sent through Gson under the JSON keys ID and Description.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

data class UpdatewDescRequestDto(@SerializedName("ID")
                                 var id: Long=0,
                                 @SerializedName("Description")
                                 var description: String?="")
