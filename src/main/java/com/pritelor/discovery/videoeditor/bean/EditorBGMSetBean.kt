/*
 * Holds background music settings: the music's start and end range, its start point in the video,
 * looping, fade, and separate music and video volumes.
 */
package com.pritelor.discovery.videoeditor.bean

data class EditorBGMSetBean(
    var bgmMusicPath: String? = null,
    var bgmStartTime: Long = 0,
    var bgmEndTime: Long = 0,
    var addToVideoStartTime: Long = 0,
    var isLooping: Boolean = false,
    var bgmVolume: Float = 0.5f,//bgm音量
    var videoVolume: Float = 1f,//视频音量
    var bgmMusicItemJson: String? = null,
    var isFade: Boolean = false,
)
