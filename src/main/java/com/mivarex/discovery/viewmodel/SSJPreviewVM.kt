/*
 * Holds fixed preview data: a list of two skin thumbnails and a two-row table of three actions per
 * row. Each action has a localized name, a raw video resource, a directory path under the animated
 * paster cache and an icon path. Both collections are built lazily on first access and then kept
 * for the life of the view model. Callers change selection through the mutable isChecked flags.
 * SSJActionVO implements Parcelable by hand, so writeToParcel and createFromParcel must keep the
 * same field order.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.blankj.utilcode.util.StringUtils
import kotlinx.android.parcel.Parcelize
import java.io.File

class SSJPreviewVM(app: Application) : BaseAbsVM(app) {
    /**
     * The same instances are returned on every access, so any isChecked flag a caller sets stays
     * set until this view model is cleared.
     */
    val ssjSkinList by lazy {
        listOf<SSJSkinVO>(
            SSJSkinVO(
                R.drawable.app_ssj_skin_1
            ),
            SSJSkinVO(
                R.drawable.app_ssj_skin_2
            )
        )
    }
    val ssjRes by lazy {
        // Outer index selects a row (0 or 1) and inner index an action (0 to 2), e.g. ssjRes[1][2]
        // is the damie entry. Each localPath ends in "/" so that a file name can be appended
        // directly.
        arrayOf(
            arrayOf(
                SSJActionVO(
                    StringUtils.getString(R.string.app_ssj_preview_action_sajiao),
                    R.raw.app_ssj_skin1_sajiao,
                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, "sajiao").absolutePath + "/",
                    "animatePaster/sajiao/sajiao0.png"
                ),
                SSJActionVO(
                    StringUtils.getString(R.string.app_ssj_preview_action_shengqi),
                    R.raw.app_ssj_skin1_shengqi,
                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, "shengqi").absolutePath + "/",
                    "animatePaster/shengqi/shengqi0.png"
                ),
                SSJActionVO(
                    StringUtils.getString(R.string.app_ssj_preview_action_yiwen),
                    R.raw.app_ssj_skin1_yiwen,
                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, "yiwen").absolutePath + "/",
                    "animatePaster/yiwen/yiwen0.png"
                )
            ),
            arrayOf(
                SSJActionVO(
                    StringUtils.getString(R.string.app_ssj_preview_action_motou),
                    R.raw.app_ssj_skin_motou,
                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, "motou").absolutePath + "/",
                    "animatePaster/motou/motou0.png"
                ),
                SSJActionVO(
                    StringUtils.getString(R.string.app_ssj_preview_action_wazi),
                    R.raw.app_ssj_skin_wazi,
                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, "wazi").absolutePath + "/",
                    "animatePaster/wazi/wazi0.png"
                ),
                SSJActionVO(
                    StringUtils.getString(R.string.app_ssj_preview_action_damie),
                    R.raw.app_ssj_skin_damei,
                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, "damie").absolutePath + "/",
                    "animatePaster/damie/damie0.png"
                )
            )
        )

    }

    /**
     * Holds only a drawable id and a selection flag, which starts unchecked.
     */
    class SSJSkinVO(val skinThumbnail: Int, var isChecked: Boolean = false)

    /**
     * The four values set in the constructor are fixed, and isChecked is the only field that can
     * change after construction.
     */
    class SSJActionVO(
        val actionName: String, val videoRes: Int,
        val localPath: String, val iconPath: String,
        var isChecked: Boolean = false
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(actionName)
            parcel.writeInt(videoRes)
            parcel.writeString(localPath)
            parcel.writeString(iconPath)
            // The Boolean is written as an int and read back as != 0, so any non-zero value
            // restores as checked.
            parcel.writeInt(if (isChecked) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SSJActionVO> {
                // The values are read in the same order writeToParcel wrote them. The forced
                // non-null reads rely on the three strings being non-null properties, so
                // writeToParcel never stores null for them.
                override fun createFromParcel(parcel: Parcel) = SSJActionVO(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

                // Parcelable.Creator requires this method so that the framework can build typed
                // arrays of this class.
                override fun newArray(size: Int): Array<SSJActionVO?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Adds nothing beyond the base class cleanup. The lazy lists are released only when this
     * object is garbage-collected.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
