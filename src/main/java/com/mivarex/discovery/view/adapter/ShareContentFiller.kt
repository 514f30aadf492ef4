package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.ShareInfoVo

/**
 * Copies the video's share fields onto the given ShareInfoVo. Its imagePath takes coverKey.
 */
internal class ShareContentFiller(private val itemVo: ForeignVo.VideoVo) :
    Function1<ShareInfoVo, Unit> {
    override fun invoke(p1: ShareInfoVo) {
        p1.videoType = itemVo.videoType
        p1.shareUri = itemVo.shareUrl
        p1.title = itemVo.title
        p1.subTitle = itemVo.subTitle
        p1.imagePath = itemVo.coverKey
    }
}
