/*
 * Handles the share button by building a share request from the video bound to the row's
 * SquareItemVideo binding. It copies the tag, type, URL, titles and cover key into the builder
 * lambda.
 */
package com.mivarex.discovery.view.fragment

import android.widget.TextView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.viewmodel.GlobalHelper

class VideoShareClickListener(private val videoBinder: VideoBinder, private val holder: MultiDataBindBinder.VH) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        // Reads the binding instead of a stored item, so it shares what the row shows now. A null
        // value ends the tap without any message.
        val itemVo = (holder.parent as SquareItemVideo).videoVo ?: return
        GlobalHelper.shareVideo(videoBinder.fragment.activity) {
            gameType = itemVo.gameTag
            videoType = itemVo.videoType
            shareUrl = itemVo.shareUrl
            title = itemVo.title
            subTitle = itemVo.subTitle
            imagePath = itemVo.coverKey
        }
    }
}
