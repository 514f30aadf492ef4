/*
 * Holds an animated sticker's play window, position, width, rotation, scale, file path and audio
 * settings, and flattens them into an Android Parcel. writeToParcel writes the eleven constructor
 * values and then the inherited pasterName. Creator reads them back in exactly the same order and
 * types, so both lists must change together. CREATOR is the field the Parcelable machinery looks
 * up to rebuild instances.
 */
package com.pritelor.discovery.videoeditor.bean

import android.os.Parcel
import android.os.Parcelable
import com.pritelor.discovery.videoeditor.view.sticker.StickerOperationView
import com.google.gson.annotations.Expose

/**
 *  动图实体类
 * @param startTime 动图开始播放时间
 * @param  endTime  动图结束播放时间
 */
class EditorAnimatePasterBean(
    @field:Expose
    var startTime: Long,
    @field:Expose
    var endTime: Long,
    @field:Expose
    var pasterX: Float,
    @field:Expose
    var pasterY: Float,
    @field:Expose
    var pasterWidth: Float,
    @field:Expose
    var imageRotate: Float,
    @field:Expose
    var imageScale: Float,
    @field:Expose
    var pasterType: Int = StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER,
    @field:Expose
    var animatePasterPath: String? = null,//动图贴纸sd卡文件路径
    @field:Expose
    var audioPath: String? = null,//动图贴纸音频sd卡路径
    @field:Expose
    var audioVolume: Float = 1f,//动图贴纸声音
) : EditorPasterBase(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeFloat(pasterX)
        parcel.writeFloat(pasterY)
        parcel.writeFloat(pasterWidth)
        parcel.writeFloat(imageRotate)
        parcel.writeFloat(imageScale)
        parcel.writeInt(pasterType)
        parcel.writeString(animatePasterPath)
        parcel.writeString(audioPath)
        parcel.writeFloat(audioVolume)
        // Written last because pasterName is not a constructor parameter, so the reader can only
        // set it after construction.
        parcel.writeString(pasterName)
    }

    class Creator : Parcelable.Creator<EditorAnimatePasterBean> {
        override fun createFromParcel(parcel: Parcel): EditorAnimatePasterBean {
            // Reads in write order; if pasterName comes back null, the base class value is left
            // unchanged.
            return EditorAnimatePasterBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat()
            ).apply { parcel.readString()?.let { pasterName = it } }
        }

        /**
         * Array factory required by Parcelable.Creator; every slot starts as null.
         */
        override fun newArray(size: Int): Array<EditorAnimatePasterBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EditorAnimatePasterBean> = Creator()
    }

}
