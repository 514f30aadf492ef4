/*
 * Reads recorded moments through the DiscoveryDB moment DAO and turns them into VideoVo objects
 * with file paths under a cache folder. latelyMomentsFromDb returns a debounced Flowable of list
 * updates, while getAllMomentsByPeriodDESC returns one list synchronously. Both filter by a fixed
 * list of video-type codes and pass each entity through mapEntity2Vo. When a cover image is
 * missing, that mapper also starts a background repair that may write to or delete from the same
 * DAO.
 */
package com.mivarex.discovery.gamespaceview.repo

import android.content.Context
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.SharkFileUtils
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.gamespaceview.pojo.VideoVo
import com.mivarex.discovery.gamespaceview.protocol.RecordVideoTypeDo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoListRepo constructor(context: Context) {

    /**
     * The folder is resolved on first use, which is when the first entity is mapped; each match
     * gets its own subfolder inside it.
     */
    private val cachePath by lazy {
        JunkUtil.getFileFolder(
            context,
            "sharktime"
        )
    }

    internal val mMomentDao by lazy { DiscoveryDB.getInstance().momentDao() }

    /**
     * Limited to the eight listed types, so EDITOR_CUT, DEATH_MOMENT, KNOCKED_DOWN_MOMENT,
     * MANUAL_SCREEN_SHOT, MANUAL_GIF and MANUAL_GAME_REPORT never appear here.
     */
    fun latelyMomentsFromDb(
        maxNum: Int,
        fromDate: Date,
        toDate: Date
    ): Flowable<List<VideoVo>> {

        // Subscription and mapping both run on the IO scheduler. onBackpressureLatest keeps only
        // the newest list when downstream lags, and debounce waits for 500 ms without a new list,
        // so a burst of changes yields just the last one.
        return mMomentDao.getMomentsByPeriodDESC(
                maxNum, fromDate, toDate, mutableListOf(
                    RecordVideoTypeDo.KILL_MOMENT,
                    RecordVideoTypeDo.KILL_ALBUM,
                    RecordVideoTypeDo.MANUAL_MOMENT,
                    RecordVideoTypeDo.KILL_DOWN_MOMENT,
                    RecordVideoTypeDo.KILL_DOWN_ALBUM,
                    RecordVideoTypeDo.DEATH_ALBUM,
                    RecordVideoTypeDo.KNOCKED_DOWN_ALBUM,
                    RecordVideoTypeDo.GLORIOUS_DEATH_MOMENT
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                // Requests Long.MAX_VALUE items from the subscription as soon as it is subscribed.
                it.request(java.lang.Long.MAX_VALUE)
            }
            .map { infoList ->
                val voList = ArrayList<VideoVo>()
                // Entities that map to null are dropped, so this list can be shorter than the rows
                // the DAO returned.
                for (momentEntity in infoList) {

                    mapEntity2Vo(momentEntity)?.let {
                        voList.add(it)
                    }
                }
                voList
            }
    }

    /**
     * Blocking variant with no count limit that also admits MANUAL_SCREEN_SHOT and MANUAL_GIF.
     * Unlike latelyMomentsFromDb it keeps null entries for unmappable rows, so positions match the
     * DAO result.
     */
    fun getAllMomentsByPeriodDESC(fromDate: Date,toDate:Date):List<VideoVo?>{

        return mMomentDao.getAllMomentsByPeriodDESC(
            fromDate,toDate,mutableListOf(
                RecordVideoTypeDo.KILL_MOMENT,
                RecordVideoTypeDo.KILL_ALBUM,
                RecordVideoTypeDo.MANUAL_MOMENT,
                RecordVideoTypeDo.MANUAL_SCREEN_SHOT,
                RecordVideoTypeDo.MANUAL_GIF,
                RecordVideoTypeDo.KILL_DOWN_MOMENT,
                RecordVideoTypeDo.KILL_DOWN_ALBUM,
                RecordVideoTypeDo.DEATH_ALBUM,
                RecordVideoTypeDo.KNOCKED_DOWN_ALBUM,
                RecordVideoTypeDo.GLORIOUS_DEATH_MOMENT
            )
        ).map {  mapEntity2Vo(it) }
    }

    /**
     * Returns null when gameVideo or gameInfo is missing or empty2Null yields null for the video
     * name. Otherwise the video lives at cachePath/match_md5/videoName, with the cover in the same
     * folder. For example, clip.mp4 with no coverName gets the cover clip.jpg.
     */
    private fun mapEntity2Vo(momentEntity: MomentInfoEntity): VideoVo? {
        if (momentEntity.gameVideo == null || momentEntity.gameInfo == null) {
            return null
        }
        val matchMd5 = momentEntity.gameInfo!!.match_md5
        val videoDir = File(cachePath, matchMd5)
        val videoPath = JunkUtil.empty2Null(momentEntity.gameVideo!!.videoName)
        videoPath?.let {
            val videoFile = File(videoDir, videoPath)
            val coverName = JunkUtil.empty2Null(momentEntity.coverName)
            val fileName = coverName
                ?: FileUtils.getFileNameNoExtension(videoFile) + ".jpg"
            val coverFile = File(videoDir, fileName)
            // The cover is built asynchronously on GlobalScope, so this method returns at once
            // with a coverPath that may not exist yet. No caller can cancel the job.
            if (!FileUtils.isFileExists(coverFile)) {
                GlobalScope.launch(Dispatchers.IO) {
                    if (momentEntity.appendVideo) {
                        LogUtils.i("append video,skip generating cover")
                        //skip generating cover for append video
                        return@launch
                    }
                    val videoPath = videoFile.path
                    if (AppUtil.createCoverFromVideo(videoPath, coverFile)) {
                        // After a successful cover, the stored coverName is set and a zero
                        // duration is filled from the file, so later loads find the cover and skip
                        // this branch.
                        mMomentDao.updateMomentByAction(momentEntity.id) { moment ->
                            moment.coverName = coverFile.name
                            val gv = moment.gameVideo
                            if (gv != null && gv.duration == 0L) {
                                gv.duration =
                                    AppUtil.getVideoDurationLong(videoFile.path)
                            }
                        }
                    } else {
                        // A second attempt is made only if the video reports a nonzero duration; a
                        // zero duration is treated as a file that cannot be read.
                        LogUtils.w("create cover:" + coverFile.path + " failed, double check")
                        val videoDuration =
                            AppUtil.getVideoDurationLong(videoFile.path)
                        if (videoDuration == 0L) {
                            LogUtils.w(
                                "get video:" + videoFile.path
                                        + " duration failed, remove the illegal video"
                            )
                            //remove the illegal video
                            val videoId = momentEntity.gameVideo?.videoId ?: return@launch
                            // The database row is deleted before the file. If videoId is null,
                            // neither is removed.
                            mMomentDao.deleteMomentAndVideo(videoId)
                            SharkFileUtils.deleteFileOnly(videoFile)
                            return@launch
                        } else {
                            LogUtils.i(
                                "get video:" + videoFile.path
                                        + " duration:" + videoDuration + ", try create cover again"
                            )
                            if (!AppUtil.createCoverFromVideo(
                                    videoPath,
                                    coverFile
                                )
                            ) {
                                LogUtils.w(
                                    "create cover:" + coverFile.path
                                            + " failed again, give up!"
                                )
                                return@launch
                            }
                            // Reuses the duration already read above instead of probing the file a
                            // second time.
                            mMomentDao.updateMomentByAction(momentEntity.id) { moment ->
                                moment.coverName = coverFile.name
                                val gv = moment.gameVideo
                                if (gv != null && gv.duration == 0L) {
                                    gv.duration = videoDuration
                                }
                            }
                        }
                    }
                }
            }
            // The duration copied here is the stored value, which can still be 0 while the
            // background job is filling it in.
            val videoVo =
                momentEntity.convert(VideoVo())
            videoVo.videoPath = videoFile.path
            videoVo.coverPath = coverFile.path
            return videoVo
        }
        return null
    }
}
