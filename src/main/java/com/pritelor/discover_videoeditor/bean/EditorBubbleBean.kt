/*
 * Holds a timed text bubble overlay: its time range, position, width, colours, scale, rotation,
 * style info and optional title image bytes. It is Parcelable, so it can pass through intents and
 * bundles. titleImage has no @Expose, so a Gson set to require that annotation skips the image
 * bytes, while parceling always carries them.
 */
package com.pritelor.discover_videoeditor.bean

import android.os.Parcel
import android.os.Parcelable
import com.pritelor.discover_videoeditor.view.bubble.VideoBubbleInfo
import com.google.gson.annotations.Expose

class EditorBubbleBean(
    @Expose
    var startTime: Long,
    @Expose
    var endTime: Long,
    @Expose
    var bubbleName: String?,
    @Expose
    var bubbleX: Float,
    @Expose
    var bubbleY: Float,
    @Expose
    var bubbleWidth: Float,
    @Expose
    var textColor: Int,
    @Expose
    var textStrokeColor: Int,
    @Expose
    var bubbleInfo: VideoBubbleInfo?,
    @Expose
    var imageScale: Float,
    @Expose
    var imageRotate: Float,
    var titleImage: ByteArray?
) : Parcelable {
    /**
     * The reads must follow exactly the order and types used in writeToParcel. Adding a field
     * means changing both places in step.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readLong(),
        source.readString(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readInt(),
        source.readInt(),
        source.readParcelable<VideoBubbleInfo>(VideoBubbleInfo::class.java.classLoader),
        source.readFloat(),
        source.readFloat(),
        source.createByteArray()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeString(bubbleName)
        dest.writeFloat(bubbleX)
        dest.writeFloat(bubbleY)
        dest.writeFloat(bubbleWidth)
        dest.writeInt(textColor)
        dest.writeInt(textStrokeColor)
        // bubbleInfo may be null, and the matching read uses VideoBubbleInfo's class loader to
        // rebuild it.
        dest.writeParcelable(bubbleInfo, flags)
        dest.writeFloat(imageScale)
        dest.writeFloat(imageRotate)
        // A null array is written as length -1, and createByteArray turns that back into null.
        dest.writeByteArray(titleImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorBubbleBean> = object : Parcelable.Creator<EditorBubbleBean> {
            override fun createFromParcel(source: Parcel): EditorBubbleBean = EditorBubbleBean(source)
            override fun newArray(size: Int): Array<EditorBubbleBean?> = arrayOfNulls(size)
        }
    }
}
