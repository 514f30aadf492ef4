package com.mivarex.discovery.pojo

import android.os.Parcelable
import android.view.View
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from constructor properties only, so localExistVisibility is
 * never written to a parcel.
 */
@Parcelize
data class EditorMusicItemVo(
    var id: Int = 0,
    var itemId: String? = null,
    var categoryID: String? = null,
    var musicType: Int = 0,
    var type: Int = -1,
    var name: String? = null,
    var singer: String? = null,
    var url: String? = null,
    var coverKey: String? = null,
    var size: Long = 0,
    var length: Long = 0,
    var localExists: Boolean? = false,
    var localUrl: String? = null,
    var progress: Int = 0,
    var downloadState: String = "download_no",
    var isPlay: Boolean = false) : Parcelable {
    /**
     * 本地存在时显示
     */
    val localExistVisibility: Int
        get() = if (localExists == true){
            // A null localExists counts as not present and gives GONE.
            View.VISIBLE
        }else{
            View.GONE
        }

    override fun toString(): String {
        return "$name $url"
    }

}
