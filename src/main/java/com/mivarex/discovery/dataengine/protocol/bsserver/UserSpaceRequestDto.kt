/*
 * Wraps a UnionID so it can pass between Android components as a Parcelable and be sent to the
 * server as Gson JSON; writeToParcel and createFromParcel must write and read the same single
 * string in the same order.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSpaceRequestDto(
        @SerializedName("UnionID")
        var unionID: String? = ""
        ) :Parcelable
{ override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unionID)
    }

    class Creator : Parcelable.Creator<UserSpaceRequestDto> {
        override fun createFromParcel(parcel: Parcel): UserSpaceRequestDto = UserSpaceRequestDto(parcel.readString())
        override fun newArray(size: Int): Array<UserSpaceRequestDto?> = arrayOfNulls(size)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserSpaceRequestDto> = Creator()
    }

}
