/*
 * Wraps one MediaPlayer for background music, adding a play window, looping inside it, progress
 * reporting and an optional volume fade. Callers set a source, prepare, then call playFromTime or
 * play. Play starts a polling thread that reports progress, enforces the end time and, when
 * isFadeInOut is set, rescales volume from bgmVolume. The isPlay flag and progressToken decide
 * when that thread exits. Synchronizing on this instance keeps release from freeing the player
 * while the thread reads it.
 */
package com.pritelor.discover_videoeditor.util.audio

import android.media.MediaPlayer
import android.net.Uri
import com.pritelor.discover_videoeditor.util.VideoEditRecode
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.attempt

class AudioPlay : AudioPlayImpl {
    private var mMediaPlay: MediaPlayer? = null
    private var isPlay = false
    private var endTime: Long = 0L
    private var playStartTime: Long = 0L
    private var progressBlock: ((Float) -> Unit)? = null
    private var isLoop = false
    private var initStartTime: Long = 0L
    /**
     * Incremented by each addProgressListener call; an older polling thread stops at its next
     * check once it no longer holds the latest value.
     */
    @Volatile
    private var progressToken = 0
    var isFadeInOut = false
    /**
     * The fade ramps up to and down from this level.
     */
    var bgmVolume = 0.5f

    private val mVideoEditManager by lazy {
        VideoEditorManager.getInstance()
    }
    private val mVideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }

    //当前播放进度
    var currentTime: Long = 0L

    fun setProgressBlock(progressBlock: ((Float) -> Unit)? = null) {
        this.progressBlock = progressBlock
    }

    override fun setLocalAudio(url: String) {
        if (mMediaPlay == null) {
            mMediaPlay = MediaPlayer()
        }
        attempt {
            mMediaPlay?.setDataSource(url)
        }.error?.let {
            LogUtils.w("set_local_fail")
        }
    }

    fun isPlayState(): Boolean {
        return isPlay
    }

    override fun setNetWorkAudio(url: String) {
        if (!url.startsWith("http")) return
        if (mMediaPlay == null) {
            mMediaPlay = MediaPlayer()
        }
        mMediaPlay?.setDataSource(Utils.getApp(), Uri.parse(url))
    }

    fun prepare() {
        isPlay = false
        attempt {
            mMediaPlay?.prepare()
        }.error?.let {
            LogUtils.w("prepare_fail")
        }
    }

    /**
     * The prepared block runs only if the player has not been released in the meantime.
     */
    fun prepareAsync(prepareBlock: (MediaPlayer) -> Unit) {
        isPlay = false
        mMediaPlay?.prepareAsync()
        mMediaPlay?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(player: MediaPlayer) {
                mMediaPlay ?: return
                prepareBlock.invoke(player)
            }
        })
    }

    fun play() {
        attempt {
            mMediaPlay?.start()
            addProgressListener()
            isPlay = true
        }.error?.let {
            LogUtils.w("play_fail")
            it.printStackTrace()
        }
    }

    fun setPlayStartTime(startTime: Long) {
        this.playStartTime = startTime
    }

    fun seekToStart() {
        seekTo(playStartTime)
    }

    /**
     * Each call replaces the previous seek-complete listener, so only the latest seekBlock fires.
     */
    fun seekTo(time: Long, seekBlock: (() -> Unit)? = null) {
        attempt {
            mMediaPlay?.setOnSeekCompleteListener(object : MediaPlayer.OnSeekCompleteListener {
                override fun onSeekComplete(player: MediaPlayer?) {
                    seekBlock?.invoke()
                }
            })
            mMediaPlay?.seekTo(time, MediaPlayer.SEEK_CLOSEST)
        }.error?.let {
            LogUtils.w("seek_fail")
        }
    }

    fun setPlayEndTime(endTime: Long) {
        this.endTime = endTime
    }

    override fun setIsLoop(isLoop: Boolean) {
        this.isLoop = isLoop
    }

    /**
     * Polls every 100 ms on a new thread until isPlay turns false, the player is released or a
     * newer progress thread starts.
     */
    private fun addProgressListener() {
        val token = ++progressToken
        object : Thread() {
            override fun run() {
                while (token == progressToken && isPlay && mMediaPlay != null) {
                    // Reads the position under the same lock release uses, and leaves the loop if
                    // the player was nulled in between.
                    currentTime = synchronized(this@AudioPlay) {
                        mMediaPlay?.currentPosition?.toLong()
                    } ?: break
                    LogUtils.d("currentAudioTime ---> $currentTime")
                    progressBlock?.invoke(currentTime / getTotal().toFloat())
                    // An endTime of 0 means no end limit; otherwise reaching it either jumps back
                    // to playStartTime when looping or reports -1 and pauses, which clears isPlay
                    // and ends this loop.
                    if (endTime != 0L && currentTime >= endTime) {
                        if (isLoop) {
                            synchronized(this@AudioPlay) {
                                mMediaPlay?.seekTo(playStartTime, MediaPlayer.SEEK_CLOSEST)
                            }
                        } else {
                            progressBlock?.invoke(-1f)
                            pause()
                        }
                    }

                    if (isFadeInOut) {
                        // The clip length comes from the recorded BGM settings, and endFadeTime
                        // caps it at the playable video duration: start 1000, clip 8000 and
                        // playable 6000 give endFadeTime 7000.
                        val duration = (mVideoEditRecode.getBgmSetBean()?.getBgmEndTime() ?: 0L) -
                                (mVideoEditRecode.getBgmSetBean()?.getBgmStartTime() ?: 0L)
                        // end of the audible part, capped by the playable video duration
                        val endFadeTime: Long = initStartTime +
                                if (duration > mVideoEditManager.getCanPlayDuration()) mVideoEditManager.getCanPlayDuration()
                                else duration

                        // Fade length is a quarter of the clip, at most 3000 ms: an 8000 ms clip
                        // fades over 2000 ms, a 20000 ms clip over 3000 ms.
                        val fadeInOutTime = minOf(3000f, duration / 4f)
                        mVideoEditRecode.setFadeInOutTime(fadeInOutTime)

                        if (currentTime - initStartTime < fadeInOutTime) {
                            // Fade in: with initStartTime 1000, fade 2000 and bgmVolume 0.5,
                            // position 1500 gives 0.5 × 500 / 2000 = 0.125.
                            setVolumeI(
                                bgmVolume * ((currentTime - initStartTime) / fadeInOutTime)
                            )
                        } else if (currentTime > endFadeTime - fadeInOutTime) {
                            // Fade out: with endFadeTime 7000 and fade 2000 this starts after
                            // 5000, and position 6500 gives 0.5 × 500 / 2000 = 0.125.
                            setVolumeI(
                                bgmVolume * ((endFadeTime - currentTime) / fadeInOutTime)
                            )
                        } else {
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

    fun reset() {
        isPlay = false
        attempt {
            mMediaPlay?.reset()
        }.error?.let {
            LogUtils.w("reset_fail")
        }
    }

    override fun setVolume(volume: Float) {
        this.bgmVolume = volume
        setVolumeI(volume)
    }

    /**
     * Sets both channels without touching bgmVolume, so fade steps keep the target level.
     */
    private fun setVolumeI(volume: Float) {
        attempt {
            mMediaPlay?.setVolume(volume, volume)
        }.error?.let {
            LogUtils.w("set_volume_fail")
        }
    }

    /**
     * Acts only while playing; clearing isPlay is also what stops the polling thread.
     */
    fun stop() {
        if (isPlay) {
            isPlay = false
            attempt {
                mMediaPlay?.stop()
            }.error?.let {
                LogUtils.w("stop_fail")
            }
        }
    }

    override fun pause() {
        if (isPlay) {
            isPlay = false
            attempt {
                mMediaPlay?.pause()
            }.error?.let {
                LogUtils.w("pause_fail")
            }
        }
    }

    override fun release() {
        stop()
        progressBlock = null
        isPlay = false
        // Nulls the player inside the lock the polling thread reads under, so the thread sees null
        // and exits rather than touching a released player.
        synchronized(this) {
            mMediaPlay?.release()
            mMediaPlay = null
        }
    }

    fun getTotal(): Int {
        return mMediaPlay?.duration ?: 0
    }

    fun playFromTime(start: Long, end: Long) {
        // initStartTime anchors the fade calculations; playback is started before seeking to the
        // window start.
        initStartTime = start
        setPlayStartTime(start)
        setPlayEndTime(end)
        play()
        seekToStart()
    }

}
