/*
 * Holds a used-space and quota-space pair of Longs, filled by Gson from the keys UseSpace and
 * QuotaSpace, and passed between Android components as a Parcelable through CREATOR and
 * writeToParcel.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSpaceResponseDto(
        @SerializedName("UseSpace")var useSpace: Long = 0L,
        @SerializedName("QuotaSpace") var quotaSpace: Long = 0L) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSpaceResponseDto> = object : Parcelable.Creator<UserSpaceResponseDto> {
            override fun createFromParcel(source: Parcel): UserSpaceResponseDto =
                    UserSpaceResponseDto(source)

            override fun newArray(size: Int): Array<UserSpaceResponseDto?> =
                    arrayOfNulls(size)
        }
    }

    /**
     * The read order must match writeToParcel: the first long becomes useSpace and the second
     * quotaSpace, so reordering either side swaps them silently.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(useSpace)
        writeLong(quotaSpace)
    }

    override fun toString(): String = "UserSpaceResponseDto(useSpace=$useSpace,quotaSpace=$quotaSpace)"

}
