/*
 * Builds the list of moments to show for one match, with a generated collection moment placed
 * first. getVideos loads the match's moments and passes them to a per-game selector, which returns
 * two lists. synthesisCollection turns the second list into a single collection video. It replaces
 * earlier collection rows in the database, inserts the new row at once, and joins the clip files
 * in the background. When joining finishes, it updates the stored file name, duration, cover and
 * size, so the returned collection can point at a file that is not written yet.
 */
package com.mivarex.discovery.repo

import android.content.Context
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.VideoConcatUtil
import com.mivarex.discovery.common.util.getFileFolder
import com.mivarex.discovery.common.util.sGson
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.joyos.KplVideoSelector
import com.mivarex.discovery.dataengine.model.mivarex.joyos.PubgVideoSelector
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.record.util.VideoDescribeRules
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import io.reactivex.schedulers.Schedulers
import java.io.File

class PreShowSrvRepo(private val context: Context) {

    /**
     * Resolved on first use; clips are read from, and the collection written to, a subfolder of it
     * named by the match md5.
     */
    private val cachePath by lazy {
        getFileFolder(
            context,
            "sharktime"
        )
    }

    internal val mMomentDao by lazy { DiscoveryDB.getInstance().momentDao() }

    fun getVideosSize(matchMd5: String): Int
    {
        return mMomentDao.countVideoByMatchMd5(matchMd5)
    }

    /**
     * Returns the selector's first list with the collection inserted at index 0 when one was
     * built. For example, if the selector returns [[a,b],[c,d]], a collection is built from c and
     * d and the result is [collection,a,b]. Returns null when there are no moments or the game
     * type has no selector.
     */
    fun getVideos(matchMd5: String): ArrayList<MomentInfoEntity>? {
        val momentList = mMomentDao.getMomentByMatchMd5(matchMd5)
        val groupKills = groupByGameType(momentList)
        var km: MomentInfoEntity? = null
        groupKills?.let {
            // Reads it[1], so the selector's array must hold at least two lists.
            km = synthesisCollection(it[1])
            km?.let{_km ->
                it[0].add(0, _km)
            }
            return it[0]
        }
        return null
    }

    /**
     * Only the first moment's game type is checked. PUBG and PUBG_GLOBAL share one selector, KPL
     * and FRXY share another, and a null gameInfo or any other type gives null.
     */
    private fun groupByGameType(moments:List<MomentInfoEntity>): Array<ArrayList<MomentInfoEntity>>? {
        if(moments.isEmpty()) {
            LogUtils.i("moments.isEmpty")
            return null
        }
        val game_type = if (moments[0].gameInfo != null) {
            moments[0].gameInfo!!.game_type
        } else {
            null
        }
        return if (game_type == Configs.STGameEnum.PUBG.gameType) {
            PubgVideoSelector.selectVideos(moments)
        } else if (game_type == Configs.STGameEnum.PUBG_GLOBAL.gameType) {
            PubgVideoSelector.selectVideos(moments)
        } else if (game_type == Configs.STGameEnum.KPL.gameType) {
            KplVideoSelector.selectVideos(moments)
        }
        else if (game_type == Configs.STGameEnum.FRXY.gameType) {
            KplVideoSelector.selectVideos(moments)
        }
        else {
            null
        }
    }


    /**
     * Synchronized on this instance, so two calls cannot interleave their deletes and inserts of
     * collection rows.
     */
    @Synchronized
    private fun synthesisCollection(originList: List<MomentInfoEntity>): MomentInfoEntity? {
        LogUtils.i("synthesisCollection:" + originList.size)
        if (originList.isEmpty()) return null
        val gameInfo = originList[0].gameInfo ?: return null

        // Moments without a gameVideo are skipped; if none have one, no collection is built.
        val videobean = originList.mapNotNull { it.gameVideo }
        if (videobean.isEmpty()) return null

        val destFolder = File(cachePath, gameInfo.match_md5)

        // Built from a timestamp to the millisecond plus a random part; the cover reuses the base
        // name with .jpg.
        var videoFileName = "${DateUtil.getCurrentDate("yyyy-MM-dd-HH-mm-ss-SSS")}-${AppUtil.getRandom(5, 2)}-collection.mp4"

        val destFile = File(destFolder, videoFileName)
        val coverFileName = FileUtils.getFileNameNoExtension(destFile) + ".jpg"

        val destCoverFile = File(destFolder, coverFileName)


        //创建视频对象
        val collectBean = GameVideoEntity().also {
            it.match_md5 = gameInfo.match_md5
            // Kills and durations are summed, while total_number and the killing and end times
            // take the maximum and start takes the minimum. For example, clips with 2 and 3 kills
            // and durations 10 and 15 give 5 kills and duration 25.
            it.kill_number = videobean.map { vb -> vb.kill_number }.sum()
            it.total_number = videobean.map { vb -> vb.total_number }.max() ?: 0
            it.duration = videobean.map { vb -> vb.duration }.sum()
            it.start_timestamp = videobean.map { vb -> vb.start_timestamp }.min() ?: 0L
            it.killing_timestamp = videobean.map { vb -> vb.killing_timestamp }.max() ?: 0L
            it.end_timestamp = videobean.map { vb -> vb.end_timestamp }.max() ?: 0L
            it.shark_trigger = videobean.map { vb -> vb.shark_trigger }.last()
            it.game_type = gameInfo.game_type
            it.video_type = Configs.VideoType.TYPE_COLLECTION.ordinal
            it.video_kill_describe = VideoDescribeRules.getGameVideoCollectTag(it.game_type, it.kill_number)
            it.video_source = videobean[0].video_source
            it.file_name = destFile.name
            it.file_path = destFile.path
        }
        LogUtils.i("collectBean:" + sGson.toJson(collectBean))

        val collectMoment = MomentInfoEntity().also {
            it.gameVideo = collectBean
            it.gameInfo = gameInfo
            it.isAppendVideo = true
            it.isAppendTail = false
        }


        //删除旧的集锦对象
        mMomentDao.deleteMomentInfo(
            gameInfo.match_md5,
            Configs.VideoType.TYPE_COLLECTION.ordinal
        )
        // Old collection rows for the match are removed before inserting, so one collection row
        // per type remains; the first inserted id is kept, and -1 skips the later update.
        mMomentDao.deleteGameVideo(
            gameInfo.match_md5,
            Configs.VideoType.TYPE_COLLECTION.ordinal
        )

        //插入新的集锦对象
        val idForCollection =
            mMomentDao.insertVideoTabs(collectMoment)[0]


        // Every clip needs a non-null file_name, since !! throws otherwise, and it is expected in
        // the same match folder.
        val path_need_concat = videobean.map {
            File(destFolder, it.file_name!!).path
        }

        //合成集锦视频文件
        object : SimpleObserver<Unit>() {
            /**
             * Runs on the io scheduler after concatenation completes: the cover is written first,
             * then the stored row is updated by id.
             */
            override fun onPosted(value: Unit) {
                super.onPosted(value)

                LogUtils.i("synthesisCollection completed")

                //保存封面文件
                AppUtil.createCoverFromVideo(destFile.path, destCoverFile)

                //更新集锦大小
                if (idForCollection != -1L) {
                    mMomentDao.updateMomentByAction(
                        idForCollection
                    ) {

                        it.gameVideo!!.file_name = destFile.name
                        it.gameVideo?.let { video ->
                            if (video.duration == 0L) {
                                // Read from the file only when the summed clip durations came to
                                // zero.
                                video.duration = AppUtil.getVideoDurationLong(destFile.path)
                            }
                        }
                        it.coverName = coverFileName
                        it.gameVideo?.videoSize = FileUtils.getFileLength(destFile.path)

                    }

                }
            }
        }.let {
            // Concatenation runs on the computation scheduler and the subscription is not kept, so
            // this method returns before the file exists.
            VideoConcatUtil.concatVideo(destFile.path, *path_need_concat.toTypedArray())
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(it)

        }

        // Set so the caller's object matches the stored row's id.
        collectMoment.id = idForCollection

        return collectMoment
    }
}
