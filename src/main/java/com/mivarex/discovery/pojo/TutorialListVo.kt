/*
 * Holds tutorial modules keyed by id, in insertion order, each with its own map of tutorial
 * summaries, and copies the whole tree through an Android Parcel by hand. Writing walks the outer
 * map, then each module writes its fields and its summary map, and each summary writes its fields
 * and a nested detail. Each reader consumes values in exactly the order the matching writer
 * produced them, so a field added on one side must be added on the other at the same position.
 * SummaryList flattens one module's summaries into a list.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * 教程列表的数据模型.
 */
data class TutorialListVo(
    var moduleMap: LinkedHashMap<Long, ItemData> = linkedMapOf(),
    var version: Int = 1
) : Parcelable {
    /**
     * One module, with its display type, a validity window and its summaries keyed by tutorial id.
     */
    data class ItemData(
        var moduleId: Long = 0,
        var title: String? = "",
        var type: Int = VERTICAL_GRID,
        var validAt: Date? = null,
        var invalidAt: Date? = null,
        var summaryMap: LinkedHashMap<Long, Summary> = linkedMapOf()
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(moduleId)
            parcel.writeString(title)
            parcel.writeInt(type)
            // Dates go through writeSerializable, so a null date is written and read back as null.
            parcel.writeSerializable(validAt)
            parcel.writeSerializable(invalidAt)
            // The count comes first so the reader's repeat loop consumes exactly that many key and
            // summary pairs; an empty map writes 0 and reads back empty.
            parcel.writeInt(summaryMap.size)
            summaryMap.forEach { (key, summary) ->
                parcel.writeLong(key)
                // Summaries are written inline with no class name, so the reader must call
                // Summary.CREATOR directly rather than readParcelable.
                summary.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ItemData> {
                // Constructor arguments are evaluated left to right, which matches the write order
                // of the fields.
                override fun createFromParcel(parcel: Parcel) = ItemData(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    linkedMapOf<Long, Summary>().apply {
                        repeat(parcel.readInt()) { put(parcel.readLong(), Summary.CREATOR.createFromParcel(parcel)) }
                    }
                )

                override fun newArray(size: Int): Array<ItemData?> = arrayOfNulls(size)
            }
        }
    }

    data class SummaryList(var dataList: ArrayList<Summary> = arrayListOf()) {

        companion object {
            /**
             * Copies the values in the map's insertion order; the list holds the same Summary
             * instances as the map.
             */
            fun convert(itemData: ItemData): SummaryList {
                return SummaryList().apply {
                    dataList.addAll(itemData.summaryMap.values)
                }
            }
        }
    }

    data class Summary(
        var tutorialId: Long = 0,
        var name: String? = null,
        var coverUrl: String? = null,
        var detail: TutorialDetailVo? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(tutorialId)
            parcel.writeString(name)
            parcel.writeString(coverUrl)
            // writeParcelable records the class name along with the data, which is why the reader
            // passes TutorialDetailVo's class loader.
            parcel.writeParcelable(detail, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Summary> {
                override fun createFromParcel(parcel: Parcel) = Summary(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(TutorialDetailVo::class.java.classLoader)
                )

                override fun newArray(size: Int): Array<Summary?> = arrayOfNulls(size)
            }
        }

        // A negative id marks a placeholder item, which stays invisible
        val rootVisibility: Int
            get() {
                // For example, an id of -1 gives INVISIBLE, while an id of 0 gives VISIBLE.
                return if (tutorialId < 0) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(moduleMap.size)
        moduleMap.forEach { (key, item) ->
            parcel.writeLong(key)
            item.writeToParcel(parcel, flags)
        }
        // The version is written after all modules, so the reader reads it last.
        parcel.writeInt(version)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val HORIZONTAL_GRID = 1
        const val VERTICAL_GRID = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorialListVo> {
            override fun createFromParcel(parcel: Parcel) = TutorialListVo(
                linkedMapOf<Long, ItemData>().apply {
                    repeat(parcel.readInt()) { put(parcel.readLong(), ItemData.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<TutorialListVo?> = arrayOfNulls(size)
        }
    }
}
