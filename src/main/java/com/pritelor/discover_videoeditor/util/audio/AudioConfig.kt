/*
 * Holds the settings for one background audio track and passes them between Android components as
 * a Parcelable. The settings are the fade and loop flags, start and end play times, volume and
 * source URL. Instances are mutable: toDefaultConfig resets one in place and initConfig overwrites
 * it from another, so a single object can be reused rather than replaced.
 */
package com.pritelor.discover_videoeditor.util.audio

import android.os.Parcel
import android.os.Parcelable

class AudioConfig() : Parcelable {
    var isFade = false
    var isLoop = false
    var playStartTime = 0L
    var playEndTime = 0L
    var volume: Float = 1f
    var audioUrl: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order or adding a
     * field on one side only misreads every later value.
     */
    constructor(parcel: Parcel) : this() {
        isFade = parcel.readByte() != 0.toByte()
        isLoop = parcel.readByte() != 0.toByte()
        playStartTime = parcel.readLong()
        playEndTime = parcel.readLong()
        volume = parcel.readFloat()
        audioUrl = parcel.readString()
    }

    fun toDefaultConfig() {
        isFade = false
        isLoop = false
        playStartTime = 0L
        playEndTime = 0L
        volume = 1f
        audioUrl = null
    }

    fun initConfig(config: AudioConfig) {
        isFade = config.isFade
        isLoop = config.isLoop
        playStartTime = config.playStartTime
        playEndTime = config.playEndTime
        volume = config.volume
        audioUrl = config.audioUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isFade) 1 else 0)
        parcel.writeByte(if (isLoop) 1 else 0)
        parcel.writeLong(playStartTime)
        parcel.writeLong(playEndTime)
        parcel.writeFloat(volume)
        parcel.writeString(audioUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioConfig> {
        override fun createFromParcel(parcel: Parcel): AudioConfig {
            return AudioConfig(parcel)
        }

        override fun newArray(size: Int): Array<AudioConfig?> {
            return arrayOfNulls(size)
        }
    }
}
