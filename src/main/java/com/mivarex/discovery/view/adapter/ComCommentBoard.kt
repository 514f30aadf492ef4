package com.mivarex.discovery.view.adapter

import androidx.fragment.app.FragmentManager
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.view.activity.ContentVideoActivity

/**
 * The comments of a feed item: opens the item's detail page on its comment tab. The arguments hold
 * the item under [Constants.DETAIL_DATA_KEY].
 */
object ComCommentBoard {
    fun show(fm: FragmentManager, args: Map<String, Any?>) {
        val vo = args[Constants.DETAIL_DATA_KEY] as? ForeignVo ?: return
        val act = fm.fragments.firstOrNull()?.activity
        ContentVideoActivity.start(vo.videoId, vo.originData ?: "", showComment = true, act = act)
    }
}
