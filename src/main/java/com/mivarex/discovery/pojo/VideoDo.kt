/*
 * Carries one recorded video's metadata (counts, sizes, paths, hashes, flags, type and time) and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and the nested Creator rebuilds an instance by reading them back in that same
 * order. CREATOR exposes that Creator as the static hook Android's parcel machinery looks for.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import java.util.Date

data class VideoDo(
    var dbId: Long = 0,
    var killNumber: Int = 0,
    var totalNumber: Int = 0,
    var duration: Long = 0,
    var videoSize: Long = 0,
    var videoPath: String? = null,
    var coverPath: String? = "",
    var pkgName: String? = "",
    var videoType: VideoType = VideoType.KILL_MOMENT,
    var timeStamp: Date = Date(0),
    var matchMd5: String? = "",
    var videoMd5: String? = "",
    var serverId: Long = 0,
    var shareUrl: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var isVictory: Boolean = false,
    var hasTail: Boolean = false,
    var isCloud: Boolean = false,
    var isSaved: Boolean = false,
    var appendVideo: Boolean = false,
    var audioSource: String? = ""
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        // Returns 0 because no written field is a file descriptor.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is a contract with createFromParcel, so inserting, removing or
        // reordering a write without the matching read shifts every later value.
        parcel.writeLong(dbId)
        parcel.writeInt(killNumber)
        parcel.writeInt(totalNumber)
        parcel.writeLong(duration)
        parcel.writeLong(videoSize)
        parcel.writeString(videoPath)
        parcel.writeString(coverPath)
        parcel.writeString(pkgName)
        // The enum goes over as its name string, which is never null, so the reading side's !!
        // holds; it throws if the name matches no VideoType constant.
        parcel.writeString(videoType.name)
        // Date is written with Java serialization and cast back to Date on reading.
        parcel.writeSerializable(timeStamp)
        parcel.writeString(matchMd5)
        parcel.writeString(videoMd5)
        parcel.writeLong(serverId)
        parcel.writeString(shareUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // Each Boolean is sent as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isVictory) 1 else 0)
        parcel.writeInt(if (hasTail) 1 else 0)
        parcel.writeInt(if (isCloud) 1 else 0)
        parcel.writeInt(if (isSaved) 1 else 0)
        parcel.writeInt(if (appendVideo) 1 else 0)
        parcel.writeString(audioSource)
    }

    class Creator : Parcelable.Creator<VideoDo> {
        override fun createFromParcel(`in`: Parcel): VideoDo {
            // Reads are passed positionally, so their order must follow both the write order and
            // the constructor's parameter order.
            return VideoDo(
                `in`.readLong(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                VideoType.valueOf(`in`.readString()!!),
                `in`.readSerializable() as Date,
                `in`.readString(),
                `in`.readString(),
                `in`.readLong(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoDo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDo> = Creator()
    }
}
