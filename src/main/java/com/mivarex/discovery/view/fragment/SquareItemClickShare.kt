/*
 * Copies an item's share fields onto a ShareInfoVo in place. The cover key becomes the share image
 * path, and the game tag becomes its game type.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import kotlin.jvm.internal.Lambda

private class SquareItemClickShare(
    private val itemVo: ShowedVideoVo
) : Lambda<Unit>(1), Function1< ShareInfoVo, Unit> {
    override fun invoke(it: ShareInfoVo) {
        it.apply {
            gameType = itemVo.gameTag
            videoType = itemVo.videoType
            shareUrl = itemVo.shareUrl
            title = itemVo.title
            subTitle = itemVo.subTitle
            // The cover key goes into imagePath as it stands, with no lookup or conversion.
            imagePath = itemVo.coverKey
        }
    }
}
