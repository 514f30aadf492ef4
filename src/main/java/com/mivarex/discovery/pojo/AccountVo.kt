/*
 * Holds account data (names, ids, token, total and used space) as a value that is both observable
 * for data binding and parcelable, with a hand-written Creator rebuilding it from a parcel.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

/**
 *  account info
 */

data class AccountVo(
    var nickName: String? = null,
    var unionId: String? = "",
    var avatar: String? = "",
    var sharkId: String? = "", var sharkToken: String? = "",
    var totalSpace: Long = 0, var usedSpace: Long = 0
) : BaseObservable(),  Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five strings then two longs; createFromParcel reads back in exactly this order, so
     * adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(nickName)
            writeString(unionId)
            writeString(avatar)
            writeString(sharkId)
            writeString(sharkToken)
            writeLong(totalSpace)
            writeLong(usedSpace)
        }

    }

    class Creator : android.os.Parcelable.Creator<AccountVo> {
        override fun createFromParcel(parcel: Parcel): AccountVo {
            return AccountVo(
                nickName = parcel.readString(),
                unionId = parcel.readString(),
                avatar = parcel.readString(),
                sharkId = parcel.readString(),
                sharkToken = parcel.readString(),
                totalSpace = parcel.readLong(),
                usedSpace = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AccountVo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android framework locates a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AccountVo> = Creator()
    }
}
