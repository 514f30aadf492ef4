/*
 * Carries a pass-through push message that Gson fills from capitalized JSON keys, moves between
 * Android components as a Parcelable, and exposes its data to the push layer through the
 * IPushMapper.IBPData getters. The nested MessageContent holds the possible link targets, and
 * getKeyContent picks one of them based on type. Each writeToParcel must write fields in exactly
 * the order its Parcel constructor reads them back.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.dataengine.model.mivarex.push.IPushMapper
import com.google.gson.annotations.SerializedName

/**
 * msgId has no SerializedName, so Gson matches it to a JSON key spelled "msgId". type and
 * timestamp are non-null primitives with no default value.
 */
data class PassThroughMessageDo(
    var msgId: String? = null,

    @SerializedName("Type")
    var type: Int,

    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("SubTitle")
    var subTitle: String? = null,

    @SerializedName("Icon")
    var icon: String? = null,

    @SerializedName("TimeStamp")
    val timestamp: Long,

    @SerializedName("Content")
    var content: MessageContent? = null
) : Parcelable, IPushMapper.IBPData {

    data class MessageContent(

        @SerializedName("Url")
        var url: String? = null,

        @SerializedName("VideoID")
        var videoID: String? = null,

        @SerializedName("SharkID")
        var sharkID: String? = null,

        @SerializedName("PageID")
        var pageID: String? = null,

        @SerializedName("GameID")
        var gameID: String? = null,

        @SerializedName("Uri")
        var uri: String? = null,

        @SerializedName("Version")
        var version: String? = null,

        @SerializedName("CheckSum")
        var checkSum: String? = null

    ) : Parcelable {

        /**
         * Reads the eight strings in the same order writeToParcel writes them, so swapping lines
         * on either side silently swaps field values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(videoID)
            parcel.writeString(sharkID)
            parcel.writeString(pageID)
            parcel.writeString(gameID)
            parcel.writeString(uri)
            parcel.writeString(version)
            parcel.writeString(checkSum)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when unmarshalling.
         */
        companion object CREATOR : Parcelable.Creator<MessageContent> {
            override fun createFromParcel(parcel: Parcel): MessageContent = MessageContent(parcel)
            override fun newArray(size: Int): Array<MessageContent?> = arrayOfNulls(size)
        }
    }

    /**
     * The read order here is string, int, three strings, long, then the nested parcelable, which
     * mirrors writeToParcel below. A content written as null is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readParcelable(MessageContent::class.java.classLoader)
    ) {
    }

    override fun getId(): String? = msgId
    override fun getBPType(): IPushMapper.BPType = IPushMapper.BPType.PUSH
    override fun getKeyType(): Int = type
    /**
     * The image key reuses content.url, which is the same field that type 1 returns as its
     * content.
     */
    override fun getKeyTGLImg(): String? = content?.url
    override fun getTitleOrName(): String? = title
    override fun getKeySubTitle(): String? = subTitle
    override fun getKeyTimeStamp(): Long = timestamp
    /**
     * Picks the content field for the message type. For example, type 2 gives content.videoID,
     * while types 6 or 10 fall through to null. A null content gives null for every type.
     */
    override fun getKeyContent(): String? = when (type) {
            1 -> {
                //http
                content?.url
            }
            2 -> {
                //video
                content?.videoID
            }
            3 -> {
                //post
                content?.sharkID
            }
            4 -> {
                //topic --> page
                content?.pageID
            }
            5 -> {
                //game
                content?.gameID
            }
            7, 8, 9 -> {
                //direct to video
                content?.videoID
            }
            else -> null
        }
    override fun getUri(): String? = content?.uri

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(icon)
        parcel.writeLong(timestamp)
        // Delegates to MessageContent.writeToParcel, so its field order is governed by the nested
        // class.
        parcel.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassThroughMessageDo> {
        override fun createFromParcel(parcel: Parcel): PassThroughMessageDo {
            return PassThroughMessageDo(parcel)
        }

        override fun newArray(size: Int): Array<PassThroughMessageDo?> {
            return arrayOfNulls(size)
        }
    }
}
