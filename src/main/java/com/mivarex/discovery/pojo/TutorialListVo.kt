package com.mivarex.discovery.pojo

import android.os.Parcelable
import android.view.View
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * 教程列表的数据模型.
 */
@Parcelize
data class TutorialListVo(
    var moduleMap: LinkedHashMap<Long, ItemData> = linkedMapOf(),
    var version: Int = 1
) : Parcelable {
    @Parcelize
    data class ItemData(
        var moduleId: Long = 0,
        var title: String? = "",
        var type: Int = VERTICAL_GRID,
        var validAt: Date? = null,
        var invalidAt: Date? = null,
        var summaryMap: LinkedHashMap<Long, Summary> = linkedMapOf()
    ) : Parcelable

    data class SummaryList(var dataList: ArrayList<Summary> = arrayListOf()) {

        companion object {
            fun convert(itemData: ItemData): SummaryList {
                return SummaryList().apply {
                    // Values come out in the map's insertion order, so list order follows how
                    // summaries were added; an empty map gives an empty list.
                    dataList.addAll(itemData.summaryMap.values)
                }
            }
        }
    }

    @Parcelize
    data class Summary(
        var tutorialId: Long = 0,
        var name: String? = null,
        var coverUrl: String? = null,
        var detail: TutorialDetailVo? = null
    ) : Parcelable {
        // A negative id marks a placeholder item, which stays invisible
        val rootVisibility: Int
            get() {
                return if (tutorialId < 0) {
                    // INVISIBLE rather than GONE keeps the placeholder's space, so it still
                    // occupies its layout slot.
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            }
    }

    /**
     * Values for ItemData.type; VERTICAL_GRID is the default.
     */
    companion object {
        const val HORIZONTAL_GRID = 1
        const val VERTICAL_GRID = 2
    }
}
