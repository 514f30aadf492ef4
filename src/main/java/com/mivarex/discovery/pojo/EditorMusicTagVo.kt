/*
 * Describes a music tag or category, where musicType tells which source the tag belongs to, and
 * carries it between Android components as a Parcelable. The parcel constructor reads fields in
 * the order writeToParcel writes them, and the companion CREATOR simply delegates to that
 * constructor.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

data class EditorMusicTagVo(
    var id: Int = 0,
    var tagName: String? = null,
    var categoryID: String? = null,
    var musicCover: String? = null,
    var musicType: Int = MusicTagType.MIVAREX_MUSIC
) : Parcelable {
    /**
     * The read order id, tagName, categoryID, musicCover, musicType must stay identical to
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(tagName)
        parcel.writeString(categoryID)
        parcel.writeString(musicCover)
        parcel.writeInt(musicType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 音乐的展示类型，区分我们自己的标签和爱听的标签
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.TYPE
    )
    /**
     * With SOURCE retention the annotation is gone after compilation, so it only documents the
     * allowed ints and nothing checks them at runtime.
     */
    annotation class MusicTagType {
        companion object {
            // 爱听的音乐类型
            const val AITING_MUSIC = 3
            // 我们自定义的黑鲨音乐
            const val MIVAREX_MUSIC = 1
            // 混合类型的音乐，爱听和我们都有
            const val MIX_MUSIC = 2
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field with that name, which
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<EditorMusicTagVo> {
        override fun createFromParcel(parcel: Parcel): EditorMusicTagVo {
            return EditorMusicTagVo(parcel)
        }

        override fun newArray(size: Int): Array<EditorMusicTagVo?> {
            return arrayOfNulls(size)
        }
    }

}
