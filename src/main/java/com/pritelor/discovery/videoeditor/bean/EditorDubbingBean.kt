/*
 * Describes one dubbing track on the video timeline, with volume, start offset, length, file
 * paths, trim window and playback flags, and parcels it. getPlayPath chooses the file to play,
 * isLegal checks that the local recording has content, and dubbingRealTotalDuration gives the
 * trimmed length. The order of writes in writeToParcel must match the order of reads in Creator.
 */
package com.pritelor.discovery.videoeditor.bean

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.FileUtils

/**
 * dubbingId defaults to the current time in milliseconds at construction. As a data class, equals
 * and copy cover all constructor fields.
 */
data class EditorDubbingBean(
    val dubbingId: Long = System.currentTimeMillis(),
    var dubbingVolume: Float = 1f,
    var dubbingStartTime: Long = 0,
    var dubbingTotalTime: Long = 0,
    var dubbingWavLocalPath: String? = "",
    var dubbingTransferWavPath: String? = "",
    var dubType: Int = -1,
    var dubLabel: String? = "",
    var cutStartTime: Long = 0,
    var cutEndTime: Long = 0,
    var isSSJVoice: Boolean= false,
    var isLoop: Boolean = false,
    var isFadeInOut: Boolean = false,
): Parcelable {
    /**
     * Prefers the transferred file, falls back to the local recording.
     */
    fun getPlayPath(): String? {
        return if (dubbingTransferWavPath.isNullOrEmpty()) dubbingWavLocalPath else dubbingTransferWavPath
    }

    /**
     * True only when getFileLength reports more than zero bytes for the local recording. The
     * transferred file is not checked here.
     */
    fun isLegal(): Boolean {
        return FileUtils.getFileLength(dubbingWavLocalPath) > 0
    }

    fun dubbingRealTotalDuration(): Long {
        // A cutEndTime of 0 means no trim. For example, a total of 8000 with a cut of 0..0 gives
        // 8000, and a cut of 1000..5000 gives 4000.
        return if (cutEndTime == 0L) {
            dubbingTotalTime
        } else {
            cutEndTime - cutStartTime
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dubbingId)
        parcel.writeFloat(dubbingVolume)
        parcel.writeLong(dubbingStartTime)
        parcel.writeLong(dubbingTotalTime)

        parcel.writeString(dubbingWavLocalPath)
        parcel.writeString(dubbingTransferWavPath)
        parcel.writeInt(dubType)
        parcel.writeString(dubLabel)

        parcel.writeLong(cutStartTime)
        parcel.writeLong(cutEndTime)

        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (isSSJVoice) 1 else 0)
        parcel.writeInt(if (isLoop) 1 else 0)
        parcel.writeInt(if (isFadeInOut) 1 else 0)
    }

    class Creator : Parcelable.Creator<EditorDubbingBean> {
        override fun createFromParcel(parcel: Parcel): EditorDubbingBean {
            return EditorDubbingBean(
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readLong(),

                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),

                parcel.readLong(),
                parcel.readLong(),

                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EditorDubbingBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorDubbingBean> = Creator()
    }
}
