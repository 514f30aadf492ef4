package com.mivarex.discovery.dataengine.download.http

import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.dataengine.download.DownloadTaskBean

/**
 * A download of [url] into [localPath]; the service writes to localPath + ".ssj" until it is done.
 */
data class HttpDownloadTaskBean(var url: String, var localPath: String) : DownloadTaskBean() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(localPath)
        parcel.writeLong(currentLength)
        parcel.writeLong(total)
        parcel.writeString(downloadState)
        parcel.writeInt(progress)
    }

    companion object CREATOR : Parcelable.Creator<HttpDownloadTaskBean> {
        override fun createFromParcel(parcel: Parcel): HttpDownloadTaskBean {
            return HttpDownloadTaskBean(parcel.readString() ?: "", parcel.readString() ?: "").apply {
                currentLength = parcel.readLong()
                total = parcel.readLong()
                downloadState = parcel.readString() ?: downloadState
                progress = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<HttpDownloadTaskBean?> {
            return arrayOfNulls(size)
        }
    }
}
