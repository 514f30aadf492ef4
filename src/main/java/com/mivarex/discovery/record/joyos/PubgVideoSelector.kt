package com.mivarex.discovery.record.joyos

import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.blankj.utilcode.util.LogUtils

object PubgVideoSelector {

    private val mPUBGMultiKillingCmptor = Comparator<MomentInfoEntity> { info1, info2 ->
        val v1 = info1.gameVideo!!
        val v2 = info2.gameVideo!!
        var result = v2.killNum - v1.killNum // default descending
        if (result == 0) {
            // Ties keep the later clip first, so the cut to 8 prefers recent clips.
            result = (v2.startTs - v1.startTs).toInt() // descending
        }
        result
    }

    private val mTimeStampCmptor = Comparator<MomentInfoEntity> { info1, info2 ->
        val v1 = info1.gameVideo!!
        val v2 = info2.gameVideo!!
        (v1.startTs - v2.startTs).toInt() // ascending
    }

    fun selectVideos(entities : List<MomentInfoEntity>): ArrayList<MomentInfoEntity> {
        var mergingVideoArray = ArrayList<MomentInfoEntity>()
        // Throws on an empty list; only the first entity's game info decides the rank rule.
        val gameInfo = entities[0].gameInfo!!
        mergingVideoArray.addAll(entities)
        // sort as descending for kill count and Strictly descending for time stamp
        mergingVideoArray.sortWith(mPUBGMultiKillingCmptor)
        // choose videos with max 8 items
        val realUploadList = ArrayList<MomentInfoEntity>()
        mergingVideoArray.forEach { entity ->
            if (realUploadList.size < 8) {
                realUploadList.add(entity)
            }
        }
        // With rank 1 and at least 8 candidates, only 7 clips are kept.
        if (gameInfo.game_rank == 1 && realUploadList.size >= 8) {
            // drop the last video if the game rank equals 1
            realUploadList.removeAt(realUploadList.size - 1)
        }
        // Strictly sort as timestamp ascending
        realUploadList.sortWith(mTimeStampCmptor)
        mergingVideoArray = realUploadList
        // Fewer than 2 clips yields an empty list.
        if (mergingVideoArray.size < 2) {
            mergingVideoArray.clear()
        }
        LogUtils.d("mergingVideoArray = $mergingVideoArray")
        return mergingVideoArray
    }
}
