package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.ShareInfoVo

/** What the feed does with the ads among its items: the click report and the share info. */
class AdUtil private constructor() {
    companion object {
        private val sInstance by lazy { AdUtil() }

        fun getInstance() = sInstance
    }

    /** Reports the click on the ad that opens [deeplink] (its origin data). */
    fun adClick(deeplink: String) {
        ContentClick.dot {
            contentProvider = BuriedHelper.contentProvider(1)
            contentId = deeplink
            contentType = "ad"
            scenario = "newsfeed"
            jumpPage = ContentClick.JUMP_PAGE_OTHER_APP
        }
    }

    /** Fills [info] with what sharing [vo] sends: its page, title, text and cover. */
    fun shareAd(info: ShareInfoVo, vo: ForeignVo) {
        info.videoType = vo.videoType
        info.shareUri = vo.shareUrl
        info.title = vo.title ?: vo.adTittle
        info.subTitle = vo.subTitle
        info.imagePath = vo.coverKey
    }
}
