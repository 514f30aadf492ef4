/*
 * A single shared manager owns three lazily created AudioPlay players (background music, video
 * sound and music preview), their matching AudioConfig objects, and a list of dubbing players
 * keyed by EditorDubbingBean. Callers fetch a player and its config, then pass both to initPlay,
 * which resets the player, loads the local or http source, applies the settings and leaves it
 * prepared, paused and at its start. updatePlayConfig reapplies the settings without reloading the
 * source. Each release method also drops the matching config, so the next getter hands out fresh
 * objects.
 */
package com.pritelor.discovery.videoeditor.utils.audio

import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.ugc.TXVideoEditConstants

/**
 * describe : 音频播放管理类
 */
class AudioPlayManager {

    companion object {
        /**
         * One monitor shared by getInstance and the getters that synchronize.
         */
        private val LOCK_OBJ = Any()

        /**
         * Built on first access by the lazy delegate; getInstance and instance both return this
         * one object.
         */
        private val mAudioPlayManager: AudioPlayManager by lazy {
            AudioPlayManager()
        }

        /**
         * The renamed Java getter avoids a platform clash with the explicit getInstance() method.
         */
        @get:JvmName("instanceValue")
        val instance: AudioPlayManager get() = getInstance()

        fun getInstance(): AudioPlayManager {
            synchronized(LOCK_OBJ) {
                return mAudioPlayManager
            }
        }
    }


    //音频播放
    private var bgMusicAudioPlayField: AudioPlay? = null
    /**
     * Each player field stays null until its getter first runs, and its release method sets it
     * back to null.
     */
    private var videoAudioPlayField: AudioPlay? = null
    private var musicPreAudioPlayField: AudioPlay? = null

    //配音播放
    private var dubbingAudioPlays: ArrayList<Triple<EditorDubbingBean, AudioConfig, AudioPlay>>? =
        null

    /**
     * 后台播放器
     */
    fun getBgMusicAudioPlay(): AudioPlay {
        synchronized(LOCK_OBJ) {
            // The first call creates the player; later calls return the same one until
            // releaseBgMusicAudioPlay runs.
            if (bgMusicAudioPlayField == null) {
                bgMusicAudioPlayField = AudioPlay()
            }
            return bgMusicAudioPlayField!!
        }
    }

    fun releaseBgMusicAudioPlay() {
        bgMusicAudioPlayField?.release()
        bgMusicAudioPlayField = null
        // Clearing the config as well means the next bgAudioConfig read builds a new default
        // AudioConfig.
        mBgAudioConfig = null
    }

    /**
     * 视频声音播放器
     */
    fun getVideoAudioPlay(): AudioPlay {
        synchronized(LOCK_OBJ) {
            if (videoAudioPlayField == null) {
                videoAudioPlayField = AudioPlay()
            }
            return videoAudioPlayField!!
        }
    }

    fun releaseVideoAudioPlay() {
        videoAudioPlayField?.release()
        videoAudioPlayField = null
        mVideoAudioConfig = null
    }

    /**
     * 试听音频播放器
     */
    fun getMusicPreAudioPlay(): AudioPlay {
        synchronized(LOCK_OBJ) {
            if (musicPreAudioPlayField == null) {
                musicPreAudioPlayField = AudioPlay()
            }
            return musicPreAudioPlayField!!
        }
    }

    fun releaseMusicPreAudioPlay() {
        musicPreAudioPlayField?.release()
        mMusicPreAudioConfig = null
        musicPreAudioPlayField = null
    }

    /**
     *配音播放器
     */
    fun initDubbingAudioPlay(dubbingBean: EditorDubbingBean): Triple<EditorDubbingBean, AudioConfig, AudioPlay>? {
        // A bean that fails isLegal gets no player, and the caller receives null.
        if (!dubbingBean.isLegal()) {
            return null
        }
        if (dubbingAudioPlays == null) {
            dubbingAudioPlays = arrayListOf()
        }
        // The lookup uses equals, so an equal bean reuses the stored triple with its config and
        // player instead of adding a second entry.
        var triple =
            dubbingAudioPlays?.firstOrNull { dubbingBean == it.first }

        if (triple == null) {
            triple = Triple(dubbingBean, AudioConfig(), AudioPlay())
            dubbingAudioPlays?.add(triple)
        }

        return triple
    }

    fun getDubbingPlays(): ArrayList<Triple<EditorDubbingBean, AudioConfig, AudioPlay>>? {
        return dubbingAudioPlays
    }

    fun removeDubbingAudioPlay(dubbingBean: EditorDubbingBean) {
        var flag = false
        // Matching players are released first and removed in a second pass; removing inside
        // forEach would make ArrayList throw ConcurrentModificationException.
        dubbingAudioPlays?.forEach {
            if (it.first == dubbingBean) {
                it.third.release()
                flag = true
            }
        }
        if (flag) {
            dubbingAudioPlays?.removeAll {
                it.first == dubbingBean
            }
        }
    }


    private var mVideoAudioConfig: AudioConfig? = null
    /**
     * The setter passes the given config to initConfig on the held instance rather than replacing
     * the reference, so objects returned by earlier reads stay the ones in use.
     */
    var videoAudioConfig: AudioConfig
        get() {
            synchronized(LOCK_OBJ) {
                if (mVideoAudioConfig == null) {
                    mVideoAudioConfig = AudioConfig()
                }
                return mVideoAudioConfig!!
            }
        }
        set(audioConfig) {
            videoAudioConfig.initConfig(audioConfig)
        }


    private var mBgAudioConfig: AudioConfig? = null
    /**
     * This uses the same create-on-read and initConfig-on-set pattern as videoAudioConfig, but
     * reads without taking LOCK_OBJ.
     */
    var bgAudioConfig: AudioConfig
        get() {
            if (mBgAudioConfig == null) {
                mBgAudioConfig =
                    AudioConfig()
            }
            return mBgAudioConfig!!
        }
        set(audioConfig) {
            bgAudioConfig.initConfig(audioConfig)
        }


    private var mMusicPreAudioConfig: AudioConfig? = null
    fun getMusicPreAudioConfig(): AudioConfig {
        synchronized(LOCK_OBJ) {
            if (mMusicPreAudioConfig == null) {
                mMusicPreAudioConfig =
                    AudioConfig()
            }
            return mMusicPreAudioConfig!!
        }
    }

    /**
     * 初始化播放器
     */
    fun initPlay(
        mAudioPlay: AudioPlay,
        audioConfig: AudioConfig,
        prepareBlock: (() -> Unit)? = null,
        progressBlock: ((progress: Float) -> Unit)? = null
    ) {
        // A local path, meaning any audioUrl not starting with "http", whose file length is 0 is
        // reported through progressBlock as -1 and returns before the player is touched.
        if (audioConfig.audioUrl != null && !(audioConfig.audioUrl?.startsWith("http") == true)
            && FileUtils.getFileLength(audioConfig.audioUrl) == 0L
        ) {
            LogUtils.e("play audio file length is 0")
            progressBlock?.invoke(-1F)
            return
        }

        // Reset comes first so that a player reused from an earlier initPlay can take a new
        // source.
        mAudioPlay.reset()
        val audioUrl = audioConfig.audioUrl
        if (audioUrl?.startsWith("http") == true) {
            // A null audioUrl passes the guard above but returns here, leaving the player reset
            // with no source.
            mAudioPlay.setNetWorkAudio(audioConfig.audioUrl ?: return)
        } else {
            mAudioPlay.setLocalAudio(audioConfig.audioUrl ?: return)
        }
        mAudioPlay.setVolume(audioConfig.volume)
        mAudioPlay.setPlayEndTime(audioConfig.playEndTime)
        mAudioPlay.setPlayStartTime(audioConfig.playStartTime)
        mAudioPlay.setIsLoop(audioConfig.isLoop)
        mAudioPlay.setProgressBlock(progressBlock)
        mAudioPlay.isFadeInOut = audioConfig.isFade
        // Network sources prepare asynchronously, so the seek, pause and prepareBlock run in the
        // completion callback; local files run the same steps synchronously, and prepareBlock has
        // already fired by the time initPlay returns.
        if (audioConfig.audioUrl?.startsWith("http") == true) {
            mAudioPlay.prepareAsync {
                mAudioPlay.seekToStart()
                mAudioPlay.pause()
                prepareBlock?.invoke()
            }
        } else {
            mAudioPlay.prepare()
            mAudioPlay.seekToStart()
            mAudioPlay.pause()
            prepareBlock?.invoke()
        }
    }

    /**
     * 更新播放配置
     */
    fun updatePlayConfig(mAudioPlay: AudioPlay, audioConfig: AudioConfig) {
        // A null or empty url means no source was set, so nothing is applied.
        if (!audioConfig.audioUrl.isNullOrEmpty()) {
            mAudioPlay.setVolume(audioConfig.volume)
            mAudioPlay.setPlayEndTime(audioConfig.playEndTime)
            mAudioPlay.setPlayStartTime(audioConfig.playStartTime)
            mAudioPlay.setIsLoop(audioConfig.isLoop)
            mAudioPlay.isFadeInOut = audioConfig.isFade
        }
    }

    fun pauseDubbing() {
        dubbingAudioPlays?.forEach {
            it.third.pause()
        }
    }

    fun releaseDubbing() {
        dubbingAudioPlays?.forEach {
            it.third.release()
        }
        // clear keeps the list object, so getDubbingPlays returns an empty list afterwards rather
        // than null once the list exists.
        dubbingAudioPlays?.clear()
    }

    /**
     * For example, SPEED_LEVEL_SLOW gives 0.5F. A level not listed keeps 1F, and a null audioPlay
     * makes the call do nothing.
     */
    fun setSpeed(speedLevel: Int, audioPlay: AudioPlay?) {
        var speed = 1F
        when (speedLevel) {
            TXVideoEditConstants.SPEED_LEVEL_SLOWEST -> {
                speed = 0.25F
            }
            TXVideoEditConstants.SPEED_LEVEL_SLOW -> {
                speed = 0.5F
            }
            TXVideoEditConstants.SPEED_LEVEL_NORMAL -> {
                speed = 1F
            }
            TXVideoEditConstants.SPEED_LEVEL_FAST -> {
                speed = 1.5F
            }
            TXVideoEditConstants.SPEED_LEVEL_FASTEST -> {
                speed = 2F
            }
        }
        audioPlay?.setSpeed(speed)
    }

    fun pause() {
        pauseDubbing()

        // These go through the getters, so pausing creates the video and background players if
        // they do not exist yet.
        getVideoAudioPlay().pause()
        getBgMusicAudioPlay().pause()
    }

    fun release() {
        // Every player is released, including the preview player, and each field and config is
        // nulled so later getters build fresh objects.
        releaseDubbing()
        releaseBgMusicAudioPlay()
        releaseMusicPreAudioPlay()
        releaseVideoAudioPlay()
    }

}
