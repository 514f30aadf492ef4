/*
 * Holds the settings for one audio clip: fade and loop flags, play start and end times, volume and
 * source URL. An instance is meant to be reused rather than replaced: toDefaultConfig restores the
 * starting values, and initConfig copies another config over it field by field.
 */
package com.pritelor.discovery.videoeditor.utils.audio

import android.os.Parcel
import android.os.Parcelable

class AudioConfig:Parcelable {

     /**
          * 是否是淡入淡出的音频
          */
    var isFade:Boolean  = false


    /**
     * 音频是否可以循环播放
     */
    var isLoop:Boolean  = false

    /**
     * 播放开始时间
     */
    var playStartTime:Long  = 0

    /**
     * 播放结束时间
     */
    var playEndTime:Long  = 0
    /**
     * 音量
     */
    var volume:Float = 1f

    var audioUrl:String? = null


    /**
     * The values match the field initializers, so a reset instance equals a freshly constructed
     * one.
     */
    fun toDefaultConfig(){
        isFade = false
        isLoop = false
        playStartTime = 0
        playEndTime = 0
        volume = 1f
        audioUrl = null
    }
    /**
     * Copies all six fields; audioUrl is an immutable String, so sharing the reference is enough.
     */
    fun initConfig(config:AudioConfig) {
        this.isFade = config.isFade
        this.isLoop = config.isLoop
        this.playStartTime = config.playStartTime
        this.playEndTime = config.playEndTime
        this.volume = config.volume
        this.audioUrl = config.audioUrl
    }

    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        //需要实现序列化方法
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<AudioConfig> {
        override fun createFromParcel(parcel: Parcel): AudioConfig? {
            return if (parcel.readInt() == 0) null else AudioConfig()

        }

        override fun newArray(size: Int): Array<AudioConfig?> {
            return arrayOfNulls(size)

        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AudioConfig> = Creator()
    }
}
