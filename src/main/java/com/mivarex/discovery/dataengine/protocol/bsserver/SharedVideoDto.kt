/*
 * Gson-mapped request and response for fetching a user's shared videos page by page. The request
 * names the user by SharkID and carries a direction, a paging cursor ID and a page size. The
 * response carries the total count, the user and one page of videos.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Request and Response both extend this sealed class, so a when over SharedVideoDto needs only
 * these two branches.
 */
sealed class SharedVideoDto {
    /**
     * 他/她的分享请求
     */
    data class Request(
        /**
         * 被查询用户的SharkID
         */
        @SerializedName("SharkID")
        var sharkId: String? = "",

        /**
         * 查询方向
         */
        @SerializedName("QueryDirection")
        var direction: Int = 0,

        /**
         * 分页时需要的游标
         */
        @SerializedName("ID")
        var id: Long,

        /**
         * 查询个数
         */
        @SerializedName("Size")
        var size: Int
    ) : SharedVideoDto()

    /**
     * 他/她的分享响应
     */
    data class Response(
        /**
         * 分享视频总量
         */
        @SerializedName("TotalSize")
        var totalSize: Int,

        /**
         * 用户信息
         */
        @SerializedName("User")
        var user: CommonVideoDto.User,

        /**
         * 视频列表
         */
        @SerializedName("List")
        var sharedList: ArrayList<CommonVideoDto.VideoDto>
    ) : SharedVideoDto()
}
