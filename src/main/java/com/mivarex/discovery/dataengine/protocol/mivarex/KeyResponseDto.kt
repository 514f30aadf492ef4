/*
 * Holds an access key, secret key and bucket name, passed between Android components as a
 * Parcelable or built by parse from one underscore-joined string.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class KeyResponseDto(
    var accesskey: String? = "",
    var secretkey: String? = "",
    var bucket: String? = ""
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; reordering one side swaps fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accesskey)
        writeString(secretkey)
        writeString(bucket)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyResponseDto> =
            object : Parcelable.Creator<KeyResponseDto> {
                override fun createFromParcel(source: Parcel): KeyResponseDto = KeyResponseDto(source)
                override fun newArray(size: Int): Array<KeyResponseDto?> = arrayOfNulls(size)
            }

        fun parse(orignStr: String): KeyResponseDto {
            val list = orignStr.split("_")
            // Exactly three parts are required: "a_b_c" gives a, b, c; an underscore inside any
            // value changes the count and returns empty defaults.
            return if (list.size == 3) {
            return KeyResponseDto(list[0], list[1], list[2])
            } else {
                return KeyResponseDto()
            }
        }

    }
}
