/*
 * Wraps one shared SoundTouch engine that changes the speed, tempo and pitch of a WAV file. Call
 * init first: before it, the setters and generate do nothing, since each goes through a null-safe
 * reference.
 */
package com.mivarex.discovery.soundtouch

import com.blankj.utilcode.util.LogUtils

class SoundTouchUtil {

    companion object {
        private val LOCK_OBJ = Any()
        private val soundTouch: SoundTouchUtil by lazy {
            SoundTouchUtil()
        }

        val instance: SoundTouchUtil
            get() {
                synchronized(LOCK_OBJ) {
                    return soundTouch
                }
            }

        /**
         * Renamed for the JVM because the instance property already compiles to a getInstance
         * getter.
         */
        @JvmName("obtainInstance")
        fun getInstance(): SoundTouchUtil = instance
    }

    private var mSoundTouch: SoundTouch? = null

    fun init() {
        LogUtils.iTag("soundTouch ${SoundTouch.getVersionString()}")
        mSoundTouch = SoundTouch()
    }

    fun setSpeed(speed: Float) {
        mSoundTouch?.setSpeed(speed)
    }



    fun setTempo(tempo: Float) {
        mSoundTouch?.setTempo(tempo)

    }

    fun setPitchSemiTones(pitch: Float) {
        mSoundTouch?.setPitchSemiTones(pitch)

    }

    /**
     * Applies whatever speed, tempo and pitch were set earlier.
     */
    fun generate(inputWavFilePath: String, outPutWavFilePath: String) {
        mSoundTouch?.processFile(inputWavFilePath, outPutWavFilePath)
    }


     fun release() {
        mSoundTouch?.close()
    }

}
