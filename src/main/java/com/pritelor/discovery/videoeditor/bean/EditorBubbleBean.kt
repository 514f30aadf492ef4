/*
 * Holds one timed text bubble on the video, with its span, position, width, colors, bubble style,
 * scale, rotation and optional title image bytes, and moves it through Android Parcels. Under a
 * Gson instance that drops fields without @Expose, titleImage is left out of JSON but is still
 * parceled.
 */
package com.pritelor.discovery.videoeditor.bean

import android.os.Parcel
import android.os.Parcelable
import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo
import com.google.gson.annotations.Expose

class EditorBubbleBean(
    @Expose var startTime: Long,
    @Expose var endTime: Long,
    @Expose var bubbleName: String?,
    @Expose var bubbleX: Float,
    @Expose var bubbleY: Float,
    @Expose var bubbleWidth: Float,
    @Expose var textColor: Int,
    @Expose var textStrokeColor: Int,
    @Expose var bubbleInfo: VideoBubbleInfo?,
    @Expose var imageScale: Float,
    @Expose var imageRotate: Float,
    var titleImage: ByteArray?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(VideoBubbleInfo::class.java.classLoader),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.createByteArray()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(bubbleName)
        parcel.writeFloat(bubbleX)
        parcel.writeFloat(bubbleY)
        parcel.writeFloat(bubbleWidth)
        parcel.writeInt(textColor)
        parcel.writeInt(textStrokeColor)
        // A null bubbleInfo is written as a null marker, so readParcelable, using
        // VideoBubbleInfo's class loader, gives back null.
        parcel.writeParcelable(bubbleInfo, flags)
        parcel.writeFloat(imageScale)
        parcel.writeFloat(imageRotate)
        // writeByteArray(null) writes a length of -1, which createByteArray turns back into null.
        parcel.writeByteArray(titleImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances by looking up this companion, named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<EditorBubbleBean> {
        override fun createFromParcel(parcel: Parcel): EditorBubbleBean {
            return EditorBubbleBean(parcel)
        }

        override fun newArray(size: Int): Array<EditorBubbleBean?> {
            return arrayOfNulls(size)
        }
    }
}
