/*
 * Holds one music entry for an editor list, including its download state, local copy and playback
 * flag, and lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same sixteen fields in the same order, so adding or
 * reordering a property means changing both. localExistVisibility turns the nullable localExists
 * into a View visibility constant.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import kotlinx.android.parcel.Parcelize

/**
 * writeToParcel writes constructor properties only, so localExistVisibility is never written to a
 * parcel.
 */
data class EditorMusicItemVo(
    var id: Int = 0,
    var itemId: String? = null,
    var categoryID: String? = null,
    var musicType: Int = 0,
    var type: Int = -1,
    var name: String? = null,
    var singer: String? = null,
    var url: String? = null,
    var coverKey: String? = null,
    var size: Long = 0,
    var length: Long = 0,
    var localExists: Boolean? = false,
    var localUrl: String? = null,
    var progress: Int = 0,
    var downloadState: String = "download_no",
    var isPlay: Boolean = false) : Parcelable {
    /**
     * 本地存在时显示
     */
    val localExistVisibility: Int
        get() = if (localExists == true){
            // Only an explicit true shows the view; both false and null yield GONE.
            View.VISIBLE
        }else{
            View.GONE
        }

    override fun toString(): String {
        // Only name and url appear, so an empty item prints "null null" and other fields never
        // show up in logs.
        return "$name $url"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(itemId)
        parcel.writeString(categoryID)
        parcel.writeInt(musicType)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(singer)
        parcel.writeString(url)
        parcel.writeString(coverKey)
        parcel.writeLong(size)
        parcel.writeLong(length)
        // writeValue is used because localExists is nullable; it stores a type tag so null
        // survives, and readValue in CREATOR reads it back.
        parcel.writeValue(localExists)
        parcel.writeString(localUrl)
        parcel.writeInt(progress)
        parcel.writeString(downloadState)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isPlay) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorMusicItemVo> {
            // Arguments are read by position in the order writeToParcel wrote them, and any
            // mismatch shifts every later field. A null downloadState falls back to the
            // constructor default.
            override fun createFromParcel(parcel: Parcel) = EditorMusicItemVo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString() ?: "download_no",
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<EditorMusicItemVo?> = arrayOfNulls(size)
        }
    }

}
