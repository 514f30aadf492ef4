/*
 * Wraps one MediaPlayer for background music. A caller sets a source with setLocalAudio or
 * setNetWorkAudio, then calls prepare or prepareAsync, then play. play starts a polling thread
 * that reports progress as a fraction, stops at endTime by looping back to playStartTime or
 * pausing, and ramps the volume when isFadeInOut is on. The caller's thread and the polling thread
 * share the isPlay flag and mMediaPlay, and progressToken lets a newer polling thread retire older
 * ones.
 */
package com.pritelor.discovery.videoeditor.utils.audio

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import kotlin.math.min

class AudioPlay : AudioPlayImpl {

    private var isPlay = false

    private var mMediaPlay: MediaPlayer? = null

    /**
     * Every switch to not playing sends -1 to progressBlock, even a repeated one from prepare or
     * reset, so listeners can use it as a stop signal.
     */
    private fun setPlay(playing: Boolean) {
        isPlay = playing
        if (!isPlay) {
            progressBlock?.invoke(-1f)
        }
    }

    /**
     * The flag wins when set; otherwise the player is asked, and a missing player or one that
     * throws counts as not playing.
     */
    private fun isPlay(): Boolean {
        if (isPlay) return true
        return try {
            mMediaPlay?.isPlaying ?: false
        } catch (e: Throwable) {
            false
        }
    }

    private var playStartTime: Long = 0 //播放的开始位置
    private var endTime: Long = 0 //应该暂停的位置
    private val mVideoEditManager by lazy { VideoEditorManager.getInstance() }
    private val mVideoEditRecode by lazy { VideoEditRecode.getInstance() }
    private var progressBlock: ((Float) -> Unit)? = null
    private var isLoop = false
    var isFadeInOut = false
    //全局设置的bgm原始音量
    var bgmVolume = 0.5f

    private var initStartTime:Long = 0L

    /**
     * A polling thread runs only while its captured copy equals this value; Volatile makes an
     * increment on one thread visible to the others.
     */
    @Volatile
    private var progressToken = 0

    fun setProgressBlock(progressBlock: ((Float) -> Unit)? = null) {
        this.progressBlock = progressBlock
    }

    /**
     * The player is created lazily; a failing setDataSource only logs and clears the play flag
     * instead of throwing.
     */
    override fun setLocalAudio(url: String) {
        if (mMediaPlay == null) {
            mMediaPlay = MediaPlayer()
        }
        try {
            mMediaPlay?.setDataSource(url)
        } catch (e: Throwable) {
            LogUtils.w("set_local_fail")
            setPlay(false)
        }
    }

    fun isPlayState(): Boolean {
        return isPlay()
    }

    override fun setNetWorkAudio(url: String) {
        // Strings that don't start with "http" are ignored silently, while a failing setDataSource
        // here is passed on to the caller.
        if (!url.startsWith("http")) return
        if (mMediaPlay == null) {
            mMediaPlay = MediaPlayer()
        }
        mMediaPlay?.setDataSource(Utils.getApp(), Uri.parse(url))
    }

    /**
     * prepare blocks until the player is ready; at completion, setPlay(false) sends -1 and then 1f
     * is sent, so listeners see the natural end last.
     */
    fun prepare() {
        setPlay(false)
        try {
            mMediaPlay?.prepare()
            mMediaPlay?.setOnCompletionListener {
                setPlay(false)
                progressBlock?.invoke(1f)
            }
        } catch (e: Throwable) {
            LogUtils.w("prepare_fail")
        }
    }

    /**
     * prepareBlock runs only if the player hasn't been released and nulled by the time preparation
     * finishes.
     */
    fun prepareAsync(prepareBlock: (player:MediaPlayer) -> Unit) {
        setPlay(false)
        mMediaPlay?.prepareAsync()
        mMediaPlay?.setOnCompletionListener {
            setPlay(false)
            progressBlock?.invoke(1f)
        }
        mMediaPlay?.setOnPreparedListener {
            if (mMediaPlay == null) return@setOnPreparedListener
            prepareBlock(it)
        }
    }

    /**
     * Does nothing while already playing, so a repeated call starts no second polling thread.
     */
    fun play() {
        try {
            if (!isPlay()) {
                mMediaPlay?.start()
                setPlay(true)
                addProgressListener()
            }
        } catch (e: Throwable) {
            LogUtils.w("play_fail")
            e.printStackTrace()
        }
    }

    fun setPlayStartTime(startTime: Long) {
        this.playStartTime = startTime
    }

    fun seekToStart() {
        seekTo(playStartTime)
    }

    /**
     * Last position in ms, written by the polling thread.
     */
    var currentTime: Long = 0

    /**
     * Each call replaces the seek-complete listener, so only the latest seekBlock fires;
     * SEEK_CLOSEST lands on the exact time rather than the nearest sync frame.
     */
    fun seekTo(time: Long, seekBlock: (() -> Unit)? = null) {
        try {
            mMediaPlay?.setOnSeekCompleteListener {
                seekBlock?.invoke()
            }
            mMediaPlay?.seekTo(time, MediaPlayer.SEEK_CLOSEST)
        } catch (e: Throwable) {
            LogUtils.w("seek_fail")
        }
    }

    /**
     * A value of 0 means no end limit, since the polling loop checks endTime != 0L.
     */
    fun setPlayEndTime(endTime: Long) {
        this.endTime = endTime
    }

    override fun setIsLoop(isLoop: Boolean) {
        this.isLoop = isLoop
    }

    /**
     * Polls about every 100 ms on a background thread, so progressBlock is called off the main
     * thread. The loop ends once the play flag clears, the player is released or a newer
     * progress thread starts.
     */
    private fun addProgressListener() {
        // Taking a new token makes any older polling thread fail its check and exit.
        val token = ++progressToken
        object : Thread() {
            override fun run() {
                while (token == progressToken && isPlay() && mMediaPlay != null) {
                    val player = mMediaPlay ?: break
                    // Reading the position from a player in a bad state throws, which ends the
                    // loop.
                    currentTime = try { player.currentPosition.toLong() } catch (e: Throwable) { break }
                    LogUtils.d("currentAudioTime ---> $currentTime / total ${getTotal()}")
                    // For example, position 15000 of a 60000 ms total reports 0.25.
                    progressBlock?.invoke(currentTime / getTotal().toFloat())
                    // Without loop mode, pause clears the flag, which ends this loop at its next
                    // check.
                    if (endTime != 0L && currentTime >= endTime) {
                        if (isLoop) {
                            seekTo(playStartTime) {
                                play()
                            }
                        } else {
                            pause()
                        }
                    }
                    if (isFadeInOut ) {
                        // The fade window starts at bgmStartTime and lasts for the bgm length,
                        // capped at getCanPlayDuration(); the fade length is a quarter of the bgm
                        // length, at most 3000 ms. Example: start 0, end 8000 and can-play 20000
                        // give a fadeTime of 2000 and a window ending at 8000.
                        initStartTime = mVideoEditRecode.bgmSetBean?.bgmStartTime ?: 0L
                        val bgmDuration = (mVideoEditRecode.bgmSetBean?.bgmEndTime?:0L) - (mVideoEditRecode.bgmSetBean?.bgmStartTime?:0);
                        var fadeInOutEndTime = initStartTime + (if (bgmDuration > mVideoEditManager.getCanPlayDuration()) mVideoEditManager.getCanPlayDuration() else  bgmDuration)
                        //记住fadeTime
                        var fadeTime = min(3000.0f, bgmDuration / 4.0f);
                        // The computed fade length is stored on every tick for VideoEditRecode to
                        // hold.
                        mVideoEditRecode?.fadeInOutTime = fadeTime

                        // Fade in: at 1000 ms with a fadeTime of 2000, scale is 0.5, so the volume
                        // is half of bgmVolume.
                        if( currentTime - initStartTime < fadeTime){
                            //淡入
                            var scale = (currentTime - initStartTime) / fadeTime;
                            setVolumeI(scale * bgmVolume)
                        } else if (currentTime > fadeInOutEndTime - fadeTime ) {
                            //淡出
                            var scale = (fadeInOutEndTime - currentTime) / fadeTime
                            // Fade out scales by the time left until the window end; at 7000 of
                            // 8000 with a fadeTime of 2000, the volume is 0.5 × bgmVolume.
                            setVolumeI(scale * bgmVolume)
                        } else {
                            // Between the fades the volume is held at bgmVolume, which restores it
                            // after a fade in.
                            setVolumeI(bgmVolume)
                        }
                    }
                    try {
                        sleep(100)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }.start()
    }

    /**
     * Clearing the flag first ends the polling loop; after reset the player is idle and takes a
     * new data source.
     */
    fun reset() {
        setPlay(false)
        try {
            mMediaPlay?.reset()
        } catch (e: Throwable) {
            LogUtils.w("reset_fail")
        }
    }

    /**
     * Records the level as bgmVolume so fades scale against it, whereas setVolumeI changes only
     * the player.
     */
    override fun setVolume(volume: Float) {
        bgmVolume = volume
        setVolumeI(volume)
    }
    private fun setVolumeI(volume: Float) {
        try {
            mMediaPlay?.setVolume(volume, volume)
        } catch (e: Throwable) {
            LogUtils.w("set_volume_fail")
        }
    }

    /**
     * Acts only while playing; after MediaPlayer.stop the player must be prepared again before it
     * can start.
     */
    fun stop() {
        if (isPlay()) {
            setPlay(false)
            try {
                mMediaPlay?.stop()
            } catch (e: Throwable) {
                LogUtils.w("stop_fail")
            }
        }
    }

    override fun pause() {
        if (isPlay()) {
            setPlay(false)
            try {
                mMediaPlay?.pause()
            } catch (e: Throwable) {
                LogUtils.w("pause_fail")
            }
        }
    }

    /**
     * stop() may send -1; progressBlock is nulled before the second setPlay(false), so that call
     * sends nothing. Nulling mMediaPlay ends any polling thread, and the mMediaPlay?. calls do
     * nothing until a source setter creates a new player.
     */
    override fun release() {
        stop()
        progressBlock = null
        setPlay(false)
        mMediaPlay?.release()
        mMediaPlay = null
    }

    /**
     * Duration in ms, or 0 when there is no player or the query throws.
     */
    fun getTotal(): Int {
        return try { mMediaPlay?.duration ?: 0 } catch (e: Throwable) { 0 }
    }

    /**
     * Marks the state as playing without starting a polling thread.
     */
    fun setSpeed(speed: Float) {
        setPlay(true)
        mMediaPlay?.run {
           playbackParams =  PlaybackParams().setSpeed(speed)
        }
    }
}
