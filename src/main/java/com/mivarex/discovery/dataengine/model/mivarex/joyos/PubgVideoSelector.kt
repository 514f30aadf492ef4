/*
 * Picks highlight clips from the recorded moments of one game. Clips are split by trigger type,
 * and the normal ones are ranked with the kill comparator. The ranked clips fill two capped lists,
 * and the end clip is added only when game_rank is 1. Both lists are then reordered with the time
 * comparator. The object holds no state between calls.
 */
package com.mivarex.discovery.dataengine.model.mivarex.joyos

import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.blankj.utilcode.util.LogUtils

/**
 * 精选策略
 * 按连杀数选出最多3个精选视频和最多8个合并视频，
 * 吃鸡时加入结束视频(已满时先移除最后一个)，最后均按时间戳排序
 */
object PubgVideoSelector {

    private const val NO_TRIGGER = 0
    private const val NORMAL_TRIGGER = 1
    private const val END_TRIGGER = 2


    /**
     * A negative result puts o1 first, so higher kill_number comes first. Ties fall back to the
     * start_timestamp difference, narrowed to Int.
     */
    private val mPUBGMultiKillingCmptor = object : Comparator<MomentInfoEntity> {
        override fun compare(o1: MomentInfoEntity, o2: MomentInfoEntity): Int {
            // 先按连杀数降序 次按时间戳降序
            var diff = o2.gameVideo!!.kill_number - o1.gameVideo!!.kill_number
            if (diff == 0) {
                diff = (o2.gameVideo!!.start_timestamp - o1.gameVideo!!.start_timestamp).toInt()
            }
            return diff
        }
    }

    // 按时间戳升序
    private val mTimeStampCmptor = object : Comparator<MomentInfoEntity> {
        override fun compare(o1: MomentInfoEntity, o2: MomentInfoEntity): Int {
            return (o1.gameVideo!!.start_timestamp - o2.gameVideo!!.start_timestamp).toInt()
        }
    }

    /**
     * @return The first is the selected video array (at most 3), the second is the merging video array
     * (at most 8, empty if it has fewer than 2)
     */
    fun selectVideos(entities: List<MomentInfoEntity>): Array<ArrayList<MomentInfoEntity>> {

        val killingVideoArray = ArrayList<MomentInfoEntity>()
        var deadVideo: MomentInfoEntity? = null
        // Rank is read from the first entity only, so entities must be non-empty and the first
        // must carry gameInfo.
        val gameInfoEntity = entities[0].gameInfo!!

        for (recorderEntity in entities) {
            LogUtils.d("Selecting iter-recorderEntity: $recorderEntity")
            val videoEntity = recorderEntity.gameVideo
            if (videoEntity != null) {
                if (videoEntity.trigger_type == NORMAL_TRIGGER) {
                    killingVideoArray.add(recorderEntity)
                }
                if (videoEntity.trigger_type == END_TRIGGER) {
                    // If several end-trigger clips exist, the last one in input order is kept.
                    deadVideo = recorderEntity
                }
            }
        }

        killingVideoArray.sortWith(mPUBGMultiKillingCmptor)
        val selectedVideoArray = ArrayList<MomentInfoEntity>()
        val mergingVideoArray = ArrayList<MomentInfoEntity>()
        // Both lists fill from the same ranked order, so selected is the first 3 of merging's
        // first 8. For example, 10 kill clips give lists of 3 and 8.
        for (killingVideo in killingVideoArray) {
            if (selectedVideoArray.size < 3) {
                selectedVideoArray.add(killingVideo)
            }
            if (mergingVideoArray.size < 8) {
                mergingVideoArray.add(killingVideo)
            }
        }
        // 安排死亡视频
        if (gameInfoEntity.game_rank == 1) {
            // The last entry is still the lowest-ranked kill clip, since time ordering happens
            // later. With 3 kill clips and a win, selected becomes the top 2 kills plus the end
            // clip.
            if (deadVideo != null && selectedVideoArray.size >= 3) {
                selectedVideoArray.removeAt(selectedVideoArray.size - 1)
            }
            deadVideo?.let { selectedVideoArray.add(it) }
            if (deadVideo != null && mergingVideoArray.size >= 8) {
                mergingVideoArray.removeAt(mergingVideoArray.size - 1)
            }
            deadVideo?.let { mergingVideoArray.add(it) }
        }
        selectedVideoArray.sortWith(mTimeStampCmptor)
        mergingVideoArray.sortWith(mTimeStampCmptor)

        // One clip alone can't be merged. For example, a single kill clip with no win leaves
        // merging with 1 entry, so it is emptied while selected keeps that clip.
        if (mergingVideoArray.size < 2) {
            mergingVideoArray.clear()
        }
        LogUtils.d("selectedVideoArray = $selectedVideoArray")
        LogUtils.d("mergingVideoArray = $mergingVideoArray")
        return arrayOf(selectedVideoArray, mergingVideoArray)
    }

}
