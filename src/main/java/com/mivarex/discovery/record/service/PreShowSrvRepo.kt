/*
 * Builds highlight collections for a match from its saved moment clips, and counts the match's
 * videos. synthesisVideos splits the match's moments into a kill group and a death group, and
 * synthesisCollection turns a group into a new collection row. That row is inserted right away,
 * and a joining task is then posted to a background HandlerThread. The handler joins the source
 * MP4s into one file, cuts a cover image from it, and then fills in the row's cover, duration,
 * size and dimensions. Because of this order, a collection row exists before its video file does.
 */
package com.mivarex.discovery.record.service

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.core.os.bundleOf
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.Mp4ParseUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.MomentDao
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import kotlin.random.Random
import org.jetbrains.anko.attempt

class PreShowSrvRepo(private val context: Context) {
    /**
     * Root folder for collections; each match gets its own subfolder named by its match md5.
     */
    private val cachePath: File by lazy {
        JunkUtil.getFileFolder(context,"sharktime")
    }

    /**
     * 剪辑操作
     */
    private val mHandler by lazy {
        // The thread starts on the first use of mHandler and handles messages one at a time, so
        // joining tasks run in the order they were posted.
        HandlerThread("HandlerThread-SynthesisCollection", Process.THREAD_PRIORITY_FOREGROUND).run {
            start()
            Handler(looper, Handler.Callback {
                // These keys must match the ones packed in postConcatTask; if any expected value
                // is missing, the message is dropped without a log.
                val remoteFile = it.data.getSerializable("trans_flag_1") as? File?
                if (remoteFile != null) {
                    val remoteCoverFile = it.data.getSerializable("trans_flag_2") as? File?
                    if (remoteCoverFile != null) {
                        // -1 means no row id was passed; the file and cover are still made, but no
                        // row is updated.
                        val idForCollection = it.data.getLong("trans_flag_3", -1L)
                        val sourceVideoPathList = it.data.getStringArrayList("trans_flag_4")
                        if (sourceVideoPathList != null) {
                            // The clips are joined in list order, which is the reversed order
                            // built in synthesisVideos.
                            val ret = Mp4ParseUtil.appendMp4List(sourceVideoPathList, remoteFile.path)
                            if (ret) {
                                LogUtils.i("synthesisCollection completed,remotePath:$remoteFile")
                                AppUtil.createCoverFromVideo(remoteFile.path, remoteCoverFile)
                                if (idForCollection != -1L) {
                                    //update videoCover
                                    mMomentDao.updateMomentByAction(idForCollection) { momentInfo ->
                                        momentInfo.coverName = remoteCoverFile.name
                                        momentInfo.gameVideo?.videoName = remoteFile.name
                                        momentInfo.gameVideo?.duration = AppUtil.getVideoDurationLong(remoteFile.path)

                                        val list = AppUtil.getVideoDisplay(remoteFile.path)

                                        // Index 0 is read as the width and index 1 as the height.
                                        momentInfo.gameVideo?.videoWidth = list[0]
                                        momentInfo.gameVideo?.videoHeight = list[1]
                                        momentInfo.gameVideo?.videoSize = FileUtils.getFileLength(remoteFile.path)
                                    }
                                }
                            } else {
                                LogUtils.i("synthesisCollection failed")
                            }
                        }
                    }
                }
                // Returning false passes the message on to Handler.handleMessage, which does
                // nothing for a plain Handler.
                false
            })
        }
    }

    internal val mMomentDao: MomentDao by lazy {
        DiscoveryDB.getInstance().momentDao()
    }

    /**
     * Example: 10 videos, 3 of them of a manual type. isManual=true returns 3, and false returns
     * 10-3=7.
     */
    fun getVideosSize(matchMd5: String, isManual:Boolean): Int {
        val manualTypes = listOf(RecordEnum.VideoType.MANUAL_MOMENT.code, RecordEnum.VideoType.MANUAL_GIF.code, RecordEnum.VideoType.MANUAL_SCREEN_SHOT.code)
        val manualSize = mMomentDao.countManualVideoByMatchMd5(matchMd5,manualTypes)
        return if(isManual){
            manualSize
        }else {
            mMomentDao.countAllVideoByMatchMd5(matchMd5) - manualSize
        }
    }

    /**
     * Example: 3 kill clips, 1 death clip and 2 glorious-death clips. The kills give 3, plus 1 for
     * their album, making 4. The death group adds 1 for its album only, making 5. The glorious
     * deaths add 2, so the result is 7.
     */
    fun synthesisVideos(matchMd5: String): Int {
        var count = 0
        val allVideo = mMomentDao.getMomentByMatchMd5(matchMd5)
        //kill+kill_down
        val kills = allVideo.filter { it.gameVideo?.videoType == RecordEnum.VideoType.KILL_MOMENT.code || it.gameVideo?.videoType == RecordEnum.VideoType.KILL_DOWN_MOMENT.code }.reversed()
        if (kills.isNotEmpty()) {
            count = kills.size
            // 多于一个视频时再合成集锦
            if (kills.size > 1) {
                val videoType = kills.first().gameVideo?.videoType
                // The album type follows only the first clip, so a mixed group that starts with a
                // kill-down clip becomes KILL_DOWN_ALBUM.
                synthesisCollection(kills, if (RecordEnum.VideoType.costCode(videoType) == RecordEnum.VideoType.KILL_DOWN_MOMENT) RecordEnum.VideoType.KILL_DOWN_ALBUM else RecordEnum.VideoType.KILL_ALBUM)
                count++
            }
        }
        //death + kd
        val dieOrKD = allVideo.filter { it.gameVideo?.videoType == RecordEnum.VideoType.DEATH_MOMENT.code || it.gameVideo?.videoType == RecordEnum.VideoType.KNOCKED_DOWN_MOMENT.code }.reversed()
        if (dieOrKD.isNotEmpty()) {
            val videoType = dieOrKD.first().gameVideo?.videoType
            // Unlike the kill group, a single death or knocked-down clip still gets an album.
            synthesisCollection(dieOrKD, if (RecordEnum.VideoType.costCode(videoType) == RecordEnum.VideoType.KNOCKED_DOWN_MOMENT) RecordEnum.VideoType.KNOCKED_DOWN_ALBUM else RecordEnum.VideoType.DEATH_ALBUM)
            count++
        }
        //glorious death
        val gloryDie = allVideo.count { it.gameVideo?.videoType ==  RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT.code }
        //死亡单视频也算一个
        count += gloryDie
        return count
    }

    /**
     * Serializes the delete-then-insert below, so two calls on this instance cannot interleave for
     * the same match and type.
     */
    @Synchronized
    private fun synthesisCollection(originList: List<MomentInfoEntity>, videoType: RecordEnum.VideoType): MomentInfoEntity? {
        LogUtils.i("synthesisCollection:${originList.size},videoType:$videoType")
        // Returns null when the first clip has no gameInfo or when no clip has a gameVideo.
        val gameInfo = originList.firstOrNull()?.gameInfo ?: return null
        val dataSource = originList.mapNotNull { it.gameVideo }
        if (dataSource.isEmpty()) {
            return null
        }
        val localFile = File(cachePath, gameInfo.match_md5)

        val collectBean = GameVideoEntity().also {
            it.matchId = gameInfo.match_md5
            // Kill counts and durations are summed; totalKillNum, killTs and endTs take the
            // maximum; startTs takes the minimum; empty cases fall back to 0.
            it.killNum = dataSource.sumOf { info -> info.killNum }
            it.totalKillNum = dataSource.maxOfOrNull { info -> info.totalKillNum } ?: 0
            it.duration = dataSource.sumOf { info -> info.duration }
            it.startTs = dataSource.minOfOrNull { info -> info.startTs } ?: 0L
            it.killTs = dataSource.maxOfOrNull { info -> info.killTs } ?: 0L
            it.endTs = dataSource.maxOfOrNull { info -> info.endTs } ?: 0L
            it.killTimings = dataSource.last().killTimings//取最后一个视频的击杀时间点
            it.videoType = videoType.code
            it.audioSource = dataSource.first().audioSource
            // Picks 0, 1 or 2.
            it.labelIndex = Random.nextInt(3)//0,1,2
        }.also {
            val fileName = with(TriggerInfoDo) { it.getVideoName(gameInfo.package_name, "mp4") }
            val localMp4 = File(localFile, fileName)
            it.videoName = localMp4.name
            it.storePath = localMp4.path

            val localCoverName =  "${FileUtils.getFileNameNoExtension(localMp4)}.jpg"
            val localCover = File(localFile, localCoverName)
            LogUtils.i("collectBean:${attempt { JunkUtil.sGson.toJson(it) }.value}")
            MomentInfoEntity().also { info ->
                info.gameVideo = it
                info.gameInfo = gameInfo
                info.appendVideo = true
                info.appendTail = false
                //删除旧版本，生成新版本
                mMomentDao.deleteMomentInfo(gameInfo.match_md5, videoType.code)
                mMomentDao.deleteGameVideo(gameInfo.match_md5, videoType.code)
                // Uses the first id from the returned list as the new collection's row id.
                val idForCollection = mMomentDao.insertVideoTabs(info)[0]
                // Source paths assume each clip sits in the same match folder; a clip with a null
                // videoName throws here.
                postConcatTask(mHandler, localMp4, localCover, idForCollection, dataSource.map { itM -> File(localFile, itM.videoName!!).path })
                // The entity is returned while the join is still pending, so its file may not
                // exist yet.
                info.id = idForCollection
                return info
            }
        }
    }

    /**
     * Packs the task into a Bundle; the File values go in as Serializable and are read back the
     * same way in the handler.
     */
    private fun postConcatTask(handler: Handler, remoteFile: File, remoteCoverFile: File, idForCollection: Long, sourceVideoPathList: List<String>) {
        val message = handler.obtainMessage()
        message.data = bundleOf("trans_flag_1" to remoteFile, "trans_flag_2" to remoteCoverFile, "trans_flag_3" to idForCollection, "trans_flag_4" to sourceVideoPathList)
        handler.sendMessage(message)
    }
}
