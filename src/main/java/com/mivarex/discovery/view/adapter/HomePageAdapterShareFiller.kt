/*
 * Fills a ShareInfoVo from a ForeignVo, copying six fields; gameTag becomes gameType and coverKey
 * becomes imagePath, the rest keep their names.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.ShareInfoVo

internal class HomePageAdapterShareFiller(
    private val foreignVo: ForeignVo
) : (ShareInfoVo) -> Unit {
    override fun invoke(vo: ShareInfoVo) {
        vo.gameType = foreignVo.gameTag
        vo.videoType = foreignVo.videoType
        vo.shareUrl = foreignVo.shareUrl
        vo.title = foreignVo.title
        vo.subTitle = foreignVo.subTitle
        vo.imagePath = foreignVo.coverKey
    }
}
