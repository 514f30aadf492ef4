package com.mivarex.discovery.dataengine.protocol.qcloud

/**
 * Strings default to empty but are nullable, so readers must handle both null and empty.
 */
data class ShareInfoDo(
    // 服务端视频id
    var serverId: Long = 0,

    // 裁切出来的分享用的图片
    var image: String? = "",
    // 副标题，比如撞车（UE 定义）
    var subTitle: String? = "",
    // 标题，比如5秒前（UE定义，注意 5秒前是撞车时才需要变，实际服务端存的时间）
    var title: String? = "",
    // 分享视频的url
    var shareUrl: String? = "",
    // 默认都需要上传到腾讯云，用于生成分享图片，不需要没有image，url，也能分享
    var isNeedUpload: Boolean? = true
)
