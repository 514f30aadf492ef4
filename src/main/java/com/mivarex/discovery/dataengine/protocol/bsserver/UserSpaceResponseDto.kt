/*
 * Holds a used-space and quota-space pair that Gson reads from JSON and that Android components
 * pass to each other as a Parcelable. writeToParcel writes useSpace and then quotaSpace, and
 * Creator reads them back in that order, so any change to the fields must update both sides
 * together.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSpaceResponseDto(
        @SerializedName("UseSpace")
        var useSpace: Long = 0L,
        @SerializedName("QuotaSpace")
        var quotaSpace: Long = 0L
) : Parcelable {
    override fun toString(): String {
        return "UserSpaceResponseDto(useSpace=$useSpace,quotaSpace=$quotaSpace)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(useSpace)
        parcel.writeLong(quotaSpace)
    }

    class Creator : Parcelable.Creator<UserSpaceResponseDto> {
        override fun createFromParcel(parcel: Parcel): UserSpaceResponseDto {
            // Arguments are evaluated left to right, so the first long read becomes useSpace,
            // which matches the write order.
            return UserSpaceResponseDto(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<UserSpaceResponseDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSpaceResponseDto> = Creator()
    }
}
