/*
 * Holds a tutorial's detail data for data binding and carries it across Android Parcels, together
 * with nested Video and Column entries. The outer writeToParcel writes the scalar fields first,
 * then each list as a count followed by its items, each written by that item's own writeToParcel.
 * createFromParcel reads in exactly the same order and rebuilds the lists through the nested
 * CREATORs, so any new field must sit in the same position on both sides. ViewAdapter provides
 * binding adapters that show up to three video tab buttons from videoList, switch a button's
 * colors and attach a deeplink click.
 */
package com.mivarex.discovery.pojo

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.deeplinkJump
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlin.jvm.JvmStatic

/**
 * 教程详情
 */
@Suppress("serial")
data class TutorialDetailVo(
        var tutorialId: Long = 0,
        var moduleId: Long = 0,
        var editDeeplinkUrl: String? = "",
        var desc: String? = "",
        var coverUrl: String? = "",
        var title: String? = "",
        var content: String = "",
        var videoList: List<Video> = mutableListOf(),
        var columnList: MutableList<Column> = mutableListOf()
) : BaseObservable(), Parcelable {
    /**
     * One video entry; its four fields travel through a Parcel in declaration order.
     */
    data class Video(
            var coverUrl: String = "",
            var videoUrl: String = "",
            var type: Int = 0,
            var desc: String = ""
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * This order must match createFromParcel below, since Parcel fields are read back by
         * position and not by name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(coverUrl)
            dest.writeString(videoUrl)
            dest.writeInt(type)
            dest.writeString(desc)
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            /**
             * A null string read from the Parcel becomes "", so a decoded Video never holds null
             * text.
             */
            override fun createFromParcel(parcel: Parcel) = Video(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readString() ?: ""
            )

            override fun newArray(size: Int) = Array<Video?>(size) { _ -> null }
        }
    }

    data class Column(
            var subtitle: String = "",
            var content: String = "",
            var picUrl: String = ""
    ) : BaseObservable(), Parcelable {
        /**
         * Lets a layout hide the picture when picUrl is empty: "" gives GONE, and any non-empty
         * URL gives VISIBLE.
         */
        val picVisibility: Int
            get() = if (picUrl.isEmpty()) View.GONE else View.VISIBLE

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subtitle)
            dest.writeString(content)
            dest.writeString(picUrl)
        }

        companion object CREATOR : Parcelable.Creator<Column> {
            override fun createFromParcel(parcel: Parcel): Column = Column(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
            )

            override fun newArray(size: Int) = Array<Column?>(size) { _ -> null }
        }
    }

    /**
     * The video anchor shows only when there are two or more videos; for example, size 1 gives
     * GONE and size 2 gives VISIBLE.
     */
    val videoAnchorVisibility: Int
        get() = if (videoList.size < 2) View.GONE else View.VISIBLE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(tutorialId)
        dest.writeLong(moduleId)
        dest.writeString(editDeeplinkUrl)
        dest.writeString(desc)
        dest.writeString(coverUrl)
        dest.writeString(title)
        dest.writeString(content)
        // The count is written before the items, so the reader knows how many Video records to
        // decode before the column count begins.
        dest.writeInt(videoList.size)
        videoList.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeInt(columnList.size)
        columnList.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TutorialDetailVo> {
        override fun createFromParcel(parcel: Parcel): TutorialDetailVo {
            val tutorialId = parcel.readLong()
            val moduleId = parcel.readLong()
            // The nullable strings stay null if null was written; only content falls back to "".
            val editDeeplinkUrl = parcel.readString()
            val desc = parcel.readString()
            val coverUrl = parcel.readString()
            val title = parcel.readString()
            val content = parcel.readString() ?: ""
            // A count of zero makes repeat run no times, which leaves an empty list.
            val videoSize = parcel.readInt()
            val videoList = mutableListOf<Video>()
            repeat(videoSize) {
                videoList.add(Video.createFromParcel(parcel))
            }
            val columnSize = parcel.readInt()
            val columnList = mutableListOf<Column>()
            repeat(columnSize) {
                columnList.add(Column.createFromParcel(parcel))
            }

            // The arguments are positional and must follow the constructor's parameter order, not
            // the Parcel's read order by coincidence.
            return TutorialDetailVo(tutorialId, moduleId, editDeeplinkUrl, desc, coverUrl, title, content, videoList, columnList)
        }

        override fun newArray(size: Int): Array<TutorialDetailVo?> = Array(size) { null }
    }

    object ViewAdapter {
        @BindingAdapter("tab1Style")
        @JvmStatic
        fun QMUIRoundButton.tab1Style(detailVo: TutorialDetailVo?) {
            // Tab 1 shows the first video's desc only when there are at least two videos; with
            // zero, one or no detail it is GONE.
            val size = detailVo?.videoList?.size
            when {
                size == null -> View.GONE
                size == 0 -> View.GONE
                size == 1 -> View.GONE
                else -> {
                    setText(detailVo?.videoList?.getOrNull(0)?.desc)
                    View.VISIBLE
                }
            }.let {
                visibility = it
            }
        }

        /**
         * Tab 2 needs at least three videos and then shows the second video's desc; with exactly
         * two videos it stays hidden.
         */
        @BindingAdapter("tab2Style")
        @JvmStatic
        fun QMUIRoundButton.tab2Style(detailVo: TutorialDetailVo?) {
            val size = detailVo?.videoList?.size
            when {
                size == null -> View.GONE
                size == 0 -> View.GONE
                size == 1 -> View.GONE
                size == 2 -> View.GONE
                else -> {
                    setText(detailVo?.videoList?.getOrNull(1)?.desc)
                    View.VISIBLE
                }
            }.let {
                visibility = it
            }
        }

        /**
         * Tab 3 appears with two or more videos. With two videos it shows the second video's desc
         * (index 1), so tabs 1 and 3 are visible while tab 2 is hidden. With three or more it
         * shows the third video's desc (index 2).
         */
        @BindingAdapter("tab3Style")
        @JvmStatic
        fun QMUIRoundButton.tab3Style(detailVo: TutorialDetailVo?) {
            val size = detailVo?.videoList?.size
            when {
                size == null -> View.GONE
                size == 0 -> View.GONE
                size == 1 -> View.GONE
                else -> {
                    when {
                        size == 2 -> setText(detailVo?.videoList?.getOrNull(1)?.desc)
                        else -> setText(detailVo?.videoList?.getOrNull(2)?.desc)
                    }
                    View.VISIBLE
                }
            }.let {
                visibility = it
            }
        }

        /**
         * 文字为黑色时视为激活状态
         */
        fun QMUIRoundButton.isActive(): Boolean = textColors == ColorStateList.valueOf(context.getColor(android.R.color.black))

        /**
         * Changes colors only when the background is a QMUIRoundButtonDrawable; otherwise it does
         * nothing. The active state sets a green background with black text, which is the text
         * color that isActive checks, so isActive reflects the last call made here.
         */
        @BindingAdapter("qrbActive")
        @JvmStatic
        fun QMUIRoundButton.qrbActive(isActive: Boolean) {
            val drawable = background as? QMUIRoundButtonDrawable
            drawable?.run {
                if (isActive) {
                    setBgData(ColorStateList.valueOf(context.getColor(R.color.app_common_base_green_color)))
                    setTextColor(ColorStateList.valueOf(context.getColor(android.R.color.black)))
                } else {
                    setBgData(ColorStateList.valueOf(context.getColor(R.color.app_common_unfocused_color)))
                    setTextColor(ColorStateList.valueOf(context.getColor(android.R.color.white)))
                }
            }
        }

        /**
         * The button is hidden when deeplink is null or empty. The click handler is registered
         * through clickThrottleFirst in either case and passes the deeplink unchanged to
         * deeplinkJump.
         */
        @BindingAdapter("initClickAction")
        @JvmStatic
        fun QMUIRoundButton.initClickAction(deeplink: String?) {
            visibility = if (deeplink.isNullOrEmpty()) View.GONE else View.VISIBLE
            clickThrottleFirst {
                context.deeplinkJump(deeplink)
            }
        }
    }
}
