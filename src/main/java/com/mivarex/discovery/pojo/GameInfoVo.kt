/*
 * Holds a game's identifier, name and icon as data binding state that can be passed between
 * Android components as a Parcelable.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class GameInfoVo(
    var game: String? = "",
    var gameName: String? = "",
    var icon: String? = ""
) : BaseObservable(), Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them, so changing one order
     * without the other swaps the fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(game)
        writeString(gameName)
        writeString(icon)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfoVo> = object : Parcelable.Creator<GameInfoVo> {
            override fun createFromParcel(source: Parcel): GameInfoVo = GameInfoVo(source)
            override fun newArray(size: Int): Array<GameInfoVo?> = arrayOfNulls(size)
        }
    }
}
