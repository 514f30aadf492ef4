/*
 * Holds one overlay item for the video editor: its start and end time, position, width, rotation,
 * scale and type, plus optional asset paths and a raw title image. The @Expose fields are the ones
 * a Gson instance limited to exposed fields will serialise, so titleImage is left out there. The
 * Parcelable implementation carries every field, including the inherited pasterName, and Creator
 * must read values in exactly the order writeToParcel writes them.
 */
package com.pritelor.discovery.videoeditor.bean

import android.os.Parcel
import android.os.Parcelable
import com.pritelor.discovery.videoeditor.view.sticker.StickerOperationView
import com.google.gson.annotations.Expose

class EditorPasterBean(
    @Expose
    var startTime: Long,
    @Expose
    var endTime: Long,
    @Expose
    var pasterPath: String? = null,
    @Expose
    var pasterX: Float,
    @Expose
    var pasterY: Float,
    @Expose
    var pasterWidth: Float,
    @Expose
    var imageRotate: Float,
    @Expose
    var imageScale: Float,
    @Expose
    var pasterType: Int = StickerOperationView.TYPE_CHILD_VIEW_PASTER,
    @Expose
    var animatePasterPath: String? = null,
    var titleImage: ByteArray?
) : EditorPasterBase(), Parcelable {

    /**
     * A Parcel stores no field names, so reordering any write here without matching the reads in
     * createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(pasterPath)
        parcel.writeFloat(pasterX)
        parcel.writeFloat(pasterY)
        parcel.writeFloat(pasterWidth)
        parcel.writeFloat(imageRotate)
        parcel.writeFloat(imageScale)
        parcel.writeInt(pasterType)
        parcel.writeString(animatePasterPath)
        // A null array is allowed here, and createByteArray then gives null back.
        parcel.writeByteArray(titleImage)
        // pasterName is inherited and written last because the constructor cannot take it.
        parcel.writeString(pasterName)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EditorPasterBean> {
        override fun createFromParcel(parcel: Parcel): EditorPasterBean {
            // pasterName is assigned after construction, and only when it is non-null, so a null
            // leaves the base class value in place.
            return EditorPasterBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.createByteArray()
            ).apply { parcel.readString()?.let { pasterName = it } }
        }

        override fun newArray(size: Int): Array<EditorPasterBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorPasterBean> = Creator()
    }
}
