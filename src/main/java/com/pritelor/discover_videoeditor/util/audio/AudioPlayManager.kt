/*
 * Holds three lazily created AudioPlay instances, one each for background music, music preview and
 * dubbing, and gives each its own lazily created AudioConfig. getInstance returns a single shared
 * manager. Callers take a player and a config, then pass both to initPlay to load the source and
 * leave the player paused at its start. updatePlayConfig changes settings without reloading the
 * source. Each release method frees its player and drops its config, so the next getter call
 * builds new ones.
 */
package com.pritelor.discover_videoeditor.util.audio

class AudioPlayManager {
    /**
     *  背景音乐播放。
     */
    private var _bgMusicAudioPlay: AudioPlay? = null
    /**
     * Creates the player on first read and returns that same one until releaseBgMusicAudioPlay
     * clears it.
     */
    val bgMusicAudioPlay: AudioPlay
        get() {
            if (_bgMusicAudioPlay == null) {
                _bgMusicAudioPlay = AudioPlay()
            }
            return _bgMusicAudioPlay!!
        }

    /**
     * Also drops the background config, so the next getBgAudioConfig call starts from a new
     * AudioConfig.
     */
    fun releaseBgMusicAudioPlay() {
        _bgMusicAudioPlay?.release()
        _bgMusicAudioPlay = null
        mBgAudioConfig = null
    }

    /**
     *  音乐预览播放。
     */
    private var _musicPreAudioPlay: AudioPlay? = null
    val musicPreAudioPlay: AudioPlay
        get() {
            if (_musicPreAudioPlay == null) {
                _musicPreAudioPlay = AudioPlay()
            }
            return _musicPreAudioPlay!!
        }

    fun releaseMusicPreAudioPlay() {
        _musicPreAudioPlay?.release()
        mMusicPreAudioConfig = null
        _musicPreAudioPlay = null
    }

    /**
     * 配音播放。
     */
    private var _dubbingAudioPlay: AudioPlay? = null
    val dubbingAudioPlay: AudioPlay
        get() {
            if (_dubbingAudioPlay == null) {
                _dubbingAudioPlay = AudioPlay()
            }
            return _dubbingAudioPlay!!
        }

    fun releaseDubbingAudioPlay() {
        _dubbingAudioPlay?.release()
        mDubbingAudioConfig = null
        _dubbingAudioPlay = null
    }

    /**
     * 音频配置
     */
    private var mBgAudioConfig: AudioConfig? = null
    fun getBgAudioConfig(): AudioConfig {
        if (mBgAudioConfig == null) {
            mBgAudioConfig = AudioConfig()
        }
        return mBgAudioConfig!!
    }

    /**
     * Hands the values to initConfig on the held config instead of replacing the reference, so
     * callers already holding that object keep the same instance.
     */
    fun setBgAudioConfig(audioConfig: AudioConfig) {
        getBgAudioConfig().initConfig(audioConfig)
    }

    /**
     * 音乐预览的音频配置
     */
    private var mMusicPreAudioConfig: AudioConfig? = null
    fun getMusicPreAudioConfig(): AudioConfig {
        if (mMusicPreAudioConfig == null) {
            mMusicPreAudioConfig = AudioConfig()
        }
        return mMusicPreAudioConfig!!
    }

    /**
     * 配音的音频配置
     */
    private var mDubbingAudioConfig: AudioConfig? = null
    fun getDubbingAudioConfig(): AudioConfig {
        if (mDubbingAudioConfig == null) {
            mDubbingAudioConfig = AudioConfig()
        }
        return mDubbingAudioConfig!!
    }

    /**
     * 根据音频配置，创建音频播放
     */

    fun initPlay(
        mAudioPlay: AudioPlay,
        audioConfig: AudioConfig,
        prepareBlock: (() -> Unit)? = null
    ) {
        // The reset comes first so a player used for an earlier source can take a new one. If
        // audioUrl is null, the method returns right after the reset and no source is set.
        mAudioPlay.reset()
        // A url starting with "http" (which also matches "https") is loaded as network audio and
        // prepared asynchronously below. Anything else is loaded as a local path and prepared
        // synchronously.
        if (audioConfig.audioUrl?.startsWith("http") == true) {
            mAudioPlay.setNetWorkAudio(audioConfig.audioUrl ?: return)
        } else {
            mAudioPlay.setLocalAudio(audioConfig.audioUrl ?: return)
        }
        mAudioPlay.volume = audioConfig.volume
        mAudioPlay.playEndTime = audioConfig.playEndTime
        mAudioPlay.playStartTime = audioConfig.playStartTime
        mAudioPlay.setIsLoop(audioConfig.isLoop)
        mAudioPlay.setFadeInOut(audioConfig.isFade)
        if (audioConfig.audioUrl?.startsWith("http") == true) {
            // The seek, the pause and prepareBlock run only once async preparation finishes, so
            // callers cannot assume the player is ready when initPlay returns.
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

    fun updatePlayConfig(
        mAudioPlay: AudioPlay,
        audioConfig: AudioConfig
    ) {
        // Only playback settings are pushed, and the source is not reloaded. A null or empty url
        // leaves the player untouched.
        if (audioConfig.audioUrl.isNullOrEmpty()) return
        mAudioPlay.volume = audioConfig.volume
        mAudioPlay.playEndTime = audioConfig.playEndTime
        mAudioPlay.playStartTime = audioConfig.playStartTime
        mAudioPlay.setIsLoop(audioConfig.isLoop)
        mAudioPlay.setFadeInOut(audioConfig.isFade)
    }

    companion object {
        private val LOCK_OBJ = Any()
        private val mAudioPlayManager: AudioPlayManager by lazy {
            AudioPlayManager()
        }
        fun getInstance(): AudioPlayManager {
            synchronized(LOCK_OBJ) {
                return mAudioPlayManager
            }
        }
    }
}
