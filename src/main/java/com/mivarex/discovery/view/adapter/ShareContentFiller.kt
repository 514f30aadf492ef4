/*
 * Copies five fields of one video item (type, share URL, title, subtitle and cover key) into the
 * ShareInfoVo it is given, overwriting what those fields held.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.ShareInfoVo

internal class ShareContentFiller(private val itemVo: ForeignVo.VideoVo) :
    Function1<ShareInfoVo, Unit> {
    override fun invoke(shareInfo: ShareInfoVo) {
        shareInfo.videoType = itemVo.videoType
        shareInfo.shareUri = itemVo.shareUrl
        shareInfo.title = itemVo.title
        shareInfo.subTitle = itemVo.subTitle
        shareInfo.imagePath = itemVo.coverKey
    }
}
