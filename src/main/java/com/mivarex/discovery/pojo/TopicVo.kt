/*
 * Holds one topic's id, texts, cover URL and video count, and passes them between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order. isCorrect reports whether a topic has a positive id and a non-blank title.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.R
import com.blankj.utilcode.util.StringUtils

data class TopicVo(
        var topicId: Long = 0L,
        var title: String? = "",
        var intro: String? = "",
        var desc: String? = "",
        var descDeeplink: String? = "",
        var coverUrl: String? = "",
        var videoCount: Long = 0
) : Parcelable {

    /**
     * Formatted from the string resource on every read, so it is neither stored nor parcelled.
     */
    val videoCountStr: String
        get() = StringUtils.getString(R.string.app_detail_video_count_text, videoCount)

    /**
     * createFromParcel reads these values back by position, so adding or reordering a field means
     * changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(topicId)
        parcel.writeString(title)
        parcel.writeString(intro)
        parcel.writeString(desc)
        parcel.writeString(descDeeplink)
        parcel.writeString(coverUrl)
        parcel.writeLong(videoCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicVo> = object : Parcelable.Creator<TopicVo> {
            override fun createFromParcel(parcel: Parcel): TopicVo {
                // A null string that was written reads back as null, which is why the String
                // properties are nullable.
                return TopicVo(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong())
            }

            override fun newArray(size: Int): Array<TopicVo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For example, topicId 0 fails. topicId 5 with title "  " fails because trimming leaves it
         * empty. topicId 5 with a null title also fails, since isNullOrEmpty treats null as empty.
         */
        fun TopicVo.isCorrect(): Boolean {
            return topicId >= 1 && title?.trim().isNullOrEmpty().not()
        }
    }
}
