package com.pritelor.discover_videoeditor.bean

/**
 * 视频编辑的bgm配置
 */
data class EditorBGMSetBean(
        //背景音乐路径
        var bgmMusicPath: String? = null,
        //背景音乐开始时间
        var bgmStartTime: Long = 0,
        //背景音乐结束时间
        var bgmEndTime: Long = 0,
        //背景音乐添加到原声的开始时间
        var addToVideoStartTime: Long = 0,
        //背景音乐是否重复播放
        var isLooping: Boolean = false,
        //背景音音量
        var bgmVolume: Float = 0.5f,
        //原声音量
        var videoVolume: Float = 1f,
        //推荐音乐gson
        var bgmMusicItemJson: String? = null,
    var isFade: Boolean = false
)
