/*
 * Describes what a share of a recorded video shows: its type, address, title, subtitle and cover
 * image. It parcels these as five strings in field order, with the enum sent by its name.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.record.protocol.RecordEnum

data class ShareInfoVo(
    /**
     * 视频类型
     */
    var videoType: RecordEnum.VideoType = RecordEnum.VideoType.KILL_MOMENT,

    /**
     * string 视频地址
     */
    var shareUri: String? = "",

    /**
     * 分享标题
     */
    var title: String? = "",

    /**
     * 跟随在标题后的副标题
     */
    var subTitle: String? = "",

    /**
     * 封面图
     */
    var imagePath: String? = null
) : Parcelable {

    /**
     * valueOf fails if the first string is null or is not the name of a VideoType constant; the
     * other four strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        RecordEnum.VideoType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Sending the name rather than the ordinal keeps decoding working if constants are
        // reordered, but renaming a constant breaks it.
        parcel.writeString(videoType.name)
        parcel.writeString(shareUri)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(imagePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareInfoVo> {
            override fun createFromParcel(parcel: Parcel): ShareInfoVo {
                return ShareInfoVo(parcel)
            }

            override fun newArray(size: Int): Array<ShareInfoVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
