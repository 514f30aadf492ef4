/*
 * Pairs an upload's remote key and local path with its MIME type.
 */
package com.mivarex.discovery.dataengine.protocol.qcloud

import java.net.URL

data class UploadDo(
        // 腾讯云上的fileKey
        var fileKey: String,
        // 保存到本地的文件名
        var filePath: String,
        // 文件类型
        var fileType: ContentType
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it stays null
     * until assigned.
     */
    var preSignedURL: URL? = null

    enum class ContentType(val type: String) {
        COVER("image/jpeg"),
        VIDEO("video/mpeg4")
    }
}
