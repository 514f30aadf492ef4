/*
 * Keeps one shared PlayVideoVM that holds a fixed table of four channels, keyed by channel ids 0
 * to 3, and exposes their info as a collection.
 */
package com.mivarex.discovery.gamespaceview.viewmodel

import com.mivarex.discovery.gamespaceview.R
import com.mivarex.discovery.gamespaceview.pojo.ChannelVo
import com.blankj.utilcode.util.StringUtils

/**
 * 精选视频与本地视频列表 -> 视频播放页面 View Model
 */
class PlayVideoVM {
    companion object {
        private val LOCK_OBJ = Any()

        /**
         * The lazy delegate builds this object on first use, so every getInstance call returns the
         * same one.
         */
        private val playVideoVM by lazy { PlayVideoVM() }

        /**
         * Get exclusively instance.
         * @return instance.
         */
        fun getInstance(): PlayVideoVM {
            synchronized(LOCK_OBJ) {
                return playVideoVM
            }
        }
    }

    // Note: [Key = channelId, value = channelInfo]
    private val mChannelInfoMap: HashMap<Long, ChannelVo.Info> by lazy {
        // Titles are read from string resources only when the map is first built, and HashMap
        // values are not guaranteed to come back in id order.
        hashMapOf(
            0L to ChannelVo.Info(0L, StringUtils.getString(R.string.game_space_landscape_recommend), false, "recommend"),
            1L to ChannelVo.Info(1L, StringUtils.getString(R.string.game_space_square_tab_pubg_text), false, "square_pubg"),
            2L to ChannelVo.Info(2L, StringUtils.getString(R.string.game_space_square_tab_kpl_text), false, "square_kpl"),
            3L to ChannelVo.Info(3L, StringUtils.getString(R.string.game_space_square_tab_other_text), false, "square_other")
        )
    }

    /** Get all channel info */
    val allChannelInfo : Collection<ChannelVo.Info> get() = mChannelInfoMap.values

}
