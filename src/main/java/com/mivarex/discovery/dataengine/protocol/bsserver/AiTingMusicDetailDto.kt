/*
 * Gson-mapped bodies for one music item's detail: Request names the item by ItemID, and Response
 * holds its URL, audition range, file extension and size, each null when the reply omits it.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.annotations.SerializedName

sealed class AiTingMusicDetailDto {
    data class Response(
        @SerializedName("Url") var musicUrl: String? = null,
        @SerializedName("AuditionBegin") var auditionBegin: Long? = null,
        @SerializedName("AuditionEnd") var auditionEnd: Long? = null,
        @SerializedName("FileExtension") var fileExtension: String? = null,
        @SerializedName("FileSize") var fileSize: Long? = null
    )

    /**
     * A Request built without an identityId gets a fresh value from bsEncryptStr over
     * LAZY_ANDROID_ID at each construction.
     */
    data class Request(
        @SerializedName("ItemID") var itemID: String? = null,
        @SerializedName("IdentityId") var identityId: String? = JunkUtil.bsEncryptStr(JunkUtil.LAZY_ANDROID_ID)
    ) : AiTingMusicDetailDto()
}
