/*
 * Chooses which KPL moment clips get merged into one video. selectVideos buckets entries by kill
 * count, sorts each bucket by kill count and then start time, and takes picks only when no clip
 * has more than two kills. At most three picks come from the two-kill and one-kill buckets through
 * addSeletedView. A result of fewer than two is emptied; otherwise it is ordered by start time.
 */
package com.mivarex.discovery.record.joyos

import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.blankj.utilcode.util.LogUtils

object KplVideoSelector {

    private val mNormalCmptor = Comparator<MomentInfoEntity> { info1, info2 ->
        val v1 = info1.gameVideo!!
        val v2 = info2.gameVideo!!
        var result = v1.killNum - v2.killNum // ascending
        if (result == 0) {
            result = (v1.startTs - v2.startTs).toInt()
        }
        result
    }

    private val mMultiKillingCmptor = Comparator<MomentInfoEntity> { info1, info2 ->
        val v1 = info1.gameVideo!!
        val v2 = info2.gameVideo!!
        var result = if (v1.killNum <= 2 && v2.killNum <= 2) 0 else v2.killNum - v1.killNum // descending
        if (result == 0) {
            result = (v1.startTs - v2.startTs).toInt()
        }
        result
    }

    private val mTimeStampCmptor = Comparator<MomentInfoEntity> { info1, info2 ->
        val v1 = info1.gameVideo!!
        val v2 = info2.gameVideo!!
        (v1.startTs - v2.startTs).toInt()
    }

    /**
     * Takes the last entry of the sorted inList first, then fills from the front while skipping
     * the tail entries already taken. For example, with [a,b,c,d], single true, empty outList and
     * outMax 3, it adds d, then c, then a.
     */
    private fun addSeletedView(inList: List<MomentInfoEntity>, outList: MutableList<MomentInfoEntity>, outMax: Int, single: Boolean = false): Boolean {
        if (outList.size >= outMax) {
            return false
        }
        if (inList.isNotEmpty()) {
            outList.add(inList[inList.size - 1])
        }
        // The second tail entry is added only when single is true and the last entry was the first
        // pick overall.
        val start = if (single && inList.size > 1 && outList.size == 1) {
            outList.add(inList[inList.size - 2])
            2
        } else 1
        for (i in 0 until (inList.size - start)) {
            if (outList.size >= outMax) {
                break
            }
            outList.add(inList[i])
        }

        // Returns true while outList still has room.
        return if (outList.size >= outMax) false else true
    }

    /**
     * @param originList list of selected videos
     * @return list of applied videos
     */
    fun selectVideos(originList: List<MomentInfoEntity>): ArrayList<MomentInfoEntity> {
        val appliedVideoList = ArrayList<MomentInfoEntity>()
        val classifiedKillingVideo = arrayListOf<ArrayList<MomentInfoEntity>>()
        for (i in 0..4) { classifiedKillingVideo.add(ArrayList()) }
        var needMergeVideo = true
        originList.forEach {
            val gameVideo = it.gameVideo!!
            var killNum = gameVideo.killNum
            if (killNum > 2) needMergeVideo = false
            // Maps kills to a bucket index: 1→0, 2→1, 3→2, 4→3 and 5 or more→4. The next line
            // moves 0 or negative counts to 0.
            killNum = if (killNum >= 5) 4 else killNum - 1
            if (killNum <= 0) { killNum = 0 }
            classifiedKillingVideo[killNum].add(it)
        }
        LogUtils.i("KPL video list : needMergeVideo = $needMergeVideo")
        // Walking down means the two-kill bucket fills before the one-kill bucket.
        for (i in classifiedKillingVideo.size - 1 downTo 0) {
            if (classifiedKillingVideo[i].size > 0) {
                classifiedKillingVideo[i].sortWith(mNormalCmptor) // sort ascending by kill count, then time stamp
                LogUtils.i("KPL video list : killing(${i + 1}), size = ${classifiedKillingVideo[i].size}")
                if (needMergeVideo) {
                    if (i == 1 || i == 0) {
                        addSeletedView(classifiedKillingVideo[i], appliedVideoList, 3, i == 0)
                    }
                }
            } else {
                LogUtils.i("KPL video list : killing(${i + 1}) no record , i = $i")
            }
        }

        // When needMergeVideo is false nothing was added, so the list is always empty here.
        if (appliedVideoList.size < 2) {
            appliedVideoList.clear()
        } else {
            appliedVideoList.sortWith(mTimeStampCmptor) // Strictly sort as timestamp ascending
        }
        LogUtils.i("selectedVideoArray = ${appliedVideoList.size}")
        return appliedVideoList
    }
}
