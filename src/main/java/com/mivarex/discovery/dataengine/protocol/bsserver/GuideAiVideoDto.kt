/*
 * Gson-mapped bodies for one exchange: a Request sends a title, and a Response returns a cover key
 * and a video key under capitalized JSON names.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class GuideAiVideoDto {
    companion object {
        /**
         * AI_RECORD lives on the companion, not on an instance, so Gson never writes it into
         * either body.
         */
        const val AI_RECORD = "AIRecord"
    }

    /**
     * @property title PC传入标题
     */
    data class Request(
        @SerializedName("Title") var title:String
    ) : GuideAiVideoDto()

    data class Response(
        /**
         * @property CoverKey PC传入封面图片地址
         */
        @SerializedName("CoverKey") var coverKey:String,
        /**
         * @property VideoKey PC传入视频地址
         */
        @SerializedName("VideoKey") var videoKey:String
    ) : GuideAiVideoDto()
}
