/*
 * Chooses highlight moments by kill count and returns two lists: a capped list of the strongest
 * moments, and up to three moments to merge, filled only when no moment has more than two kills.
 * selectVideos sorts moments into five kill buckets and walks them from most kills down, handing
 * each to addSeletedView, which fills an output list up to a cap and reports whether room is left.
 * The comparators then set the final order. Every entity needs a non-null gameVideo, since all of
 * this dereferences it with !!.
 */
package com.mivarex.discovery.dataengine.model.mivarex.joyos

import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.blankj.utilcode.util.LogUtils

/**
 * it is used to select a recordInfoArray for KPL video remake.
 */
object KplVideoSelector {
    /**
     * Ascending by kill count, then start time, so a sorted bucket's last element is the latest
     * moment with the most kills.
     */
    private val mNormalCmptor = Comparator<MomentInfoEntity> { o1, o2 ->
        val video1 = o1.gameVideo!!
        val video2 = o2.gameVideo!!
        var ret = video1.kill_number - video2.kill_number
        if (ret == 0) {
            ret = (video1.start_timestamp - video2.start_timestamp).toInt()
        }
        ret
    }

    /**
     * Moments with more than two kills come first, most kills first; those with at most two count
     * as equal on kills; ties fall back to start time.
     */
    private val mMultiKillingCmptor = Comparator<MomentInfoEntity> { o1, o2 ->
        val video1 = o1.gameVideo!!
        val video2 = o2.gameVideo!!
        var ret: Int
        if (video1.kill_number <= 2 && video2.kill_number <= 2) {
            ret = 0
        } else
            ret = video2.kill_number - video1.kill_number

        if (ret == 0) {
            ret = (video1.start_timestamp - video2.start_timestamp).toInt()
        }
        ret
    }

    private val mTimeStampCmptor = Comparator<MomentInfoEntity> { o1, o2 ->
        val video1 = o1.gameVideo!!
        val video2 = o2.gameVideo!!
        (video1.start_timestamp - video2.start_timestamp).toInt()
    }

    private fun addSeletedView(inList: List<MomentInfoEntity>, outList: MutableList<MomentInfoEntity>, outMax: Int): Boolean {
        return addSeletedView(inList, outList, outMax, false)
    }

    //默认有序，从小到大
    private fun addSeletedView(inList: List<MomentInfoEntity>, outList: MutableList<MomentInfoEntity>, outMax: Int, single: Boolean): Boolean {
        // A full list takes nothing more and tells the caller to stop.
        if (outList.size >= outMax) {
            return false
        }

        if (inList.isNotEmpty()) {
            // The last element of an ascending bucket is its best moment, so it goes in first.
            outList.add(inList[inList.size - 1])
        }

        val maxMergeNumber: Int
        // Only with single set and an outList holding just this first moment are the two best
        // taken; e.g. sorted [a, b, c, d] into an empty list with cap 3 gives [d, c, a].
        if (!single || inList.size <= 1 || outList.size != 1) {
            maxMergeNumber = 1
        } else {
            maxMergeNumber = 2
            outList.add(inList[inList.size - 2])
        }

        // Adds the rest from the front, skipping the maxMergeNumber elements already taken at the
        // end, so nothing goes in twice; an empty inList gives -1 and adds nothing.
        val addNumber = inList.size - maxMergeNumber
        for (i in 0 until addNumber) {
            if (outList.size >= outMax) {
                break
            }
            outList.add(inList[i])
        }

        return outList.size < outMax
    }

    fun selectVideos(originList: List<MomentInfoEntity>): Array<ArrayList<MomentInfoEntity>> {
        val singleKillingArray = ArrayList<MomentInfoEntity>()
        val selectedVideoArray = ArrayList<MomentInfoEntity>()
        val strapArray = ArrayList<ArrayList<MomentInfoEntity>>()

        var maxNormalKill = 4//默认包含超神
        var needMergeVideo = true //是否只有单杀、双杀
        //根据杀人数分组
        repeat(5) {
            strapArray.add(ArrayList())
        }
        // Kills of 0 or 1 go to bucket 0, 2 to 1, 3 to 2, 4 to 3, and 5 or more to 4.
        for (recordInfo in originList) {
            var i = recordInfo.gameVideo!!.kill_number
            if (i > 2) {
                needMergeVideo = false
            }
            if (i >= 5) {
                i = 4
            } else {
                i -= 1
            }
            i = if (i > 0) i else 0
            strapArray[i].add(recordInfo)
        }

        if (needMergeVideo) {
            maxNormalKill = 3
        }

        LogUtils.i("KPL video list : needMergeVideo = $needMergeVideo")

        // Stops at the first bucket that leaves singleKillingArray full, so lower buckets are only
        // used when higher ones run short.
        for (i in strapArray.size - 1 downTo 0) {
            if (strapArray[i].size > 0) {
                strapArray[i].sortWith(mNormalCmptor)
                LogUtils.i("KPL video list : killing(${i + 1}), size = ${strapArray[i].size}")
                //处理单杀（索引0）及双杀（索引1）
                if (needMergeVideo && (1 == i || 0 == i)) {
                    addSeletedView(strapArray[i], selectedVideoArray, 3, 0 == i)//合并3个以内
                }
                val addMore = addSeletedView(strapArray[i], singleKillingArray, maxNormalKill)
                LogUtils.i("KPL video list : addMore = $addMore")
                if (!addMore) {
                    break
                }
            } else {
                LogUtils.i("KPL video list : killing(${i + 1}) no record , i = $i")
            }
        }

        // With fewer than two merge candidates the merge list comes back empty and the capped list
        // is ordered big kills first.
        if (selectedVideoArray.size < 2) {
            //合并的不足以用来做视频
            singleKillingArray.sortWith(mMultiKillingCmptor)
            selectedVideoArray.clear()
        } else {
            //视频数组按时间顺序排序
            singleKillingArray.sortWith(mTimeStampCmptor)
            selectedVideoArray.sortWith(mTimeStampCmptor)
        }

        LogUtils.i("singleKillingArray = ${singleKillingArray.size}")
        LogUtils.i("selectedVideoArray = ${selectedVideoArray.size}")
        return arrayOf(singleKillingArray, selectedVideoArray)
    }
}
