/*
 * Wraps a UnionID for a user-space request so that Gson can serialise it and Android can pass it
 * between components as a Parcelable.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSpaceRequestDto(
	@SerializedName("UnionID")
	var unionID: String? = ""
) : Parcelable {
	/**
	 * Reads back the one string that writeToParcel writes, so any added field needs a matching
	 * read and write in the same order.
	 */
	constructor(source: Parcel) : this(
		source.readString()
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(unionID)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserSpaceRequestDto> = object : Parcelable.Creator<UserSpaceRequestDto> {
			override fun createFromParcel(source: Parcel): UserSpaceRequestDto = UserSpaceRequestDto(source)
			override fun newArray(size: Int): Array<UserSpaceRequestDto?> = arrayOfNulls(size)
		}
	}
}
