/*
 * Keeps a match's saved clips in step with their files and covers. updateSaveState marks a moment
 * saved and copies it into the local video table. getVideoLd streams a match's moment rows,
 * filters them by video type and maps each through mapEntity2Vo. That mapping checks the file on
 * disk, fills in a missing size and queues any missing cover. createCover adds jobs to
 * createCoverList, and checkAndCreate runs one at a time on a background thread, writing the cover
 * name back to the database on success. The queue and the isInGenerateCover flag are shared across
 * threads and are changed under this object's monitor.
 */
package com.mivarex.discovery.repo

import android.content.Context
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.pojo.CreateCoverVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.util.CoverUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync
import java.io.File
import java.util.concurrent.TimeUnit

class SharkTimeRepo(private val context: Context) {

    /**
     * Root folder for match media; each match's videos and covers sit in a subfolder named by its
     * match_md5.
     */
    private val cachePath by lazy { JunkUtil.getFileFolder(context, "sharktime") }

    private val mMomentDao by lazy { DiscoveryDB.getInstance().momentDao() }
    private val mLocalVideoDao by lazy { DiscoveryDB.getInstance().localVideoDao() }
    /**
     * Destination folder for covers of saved videos, kept apart from the per-match folders.
     */
    private val mLocalCoverPath by lazy { JunkUtil.getCacheFolder(context, "saved_covers") }

    suspend fun updateSaveState(isSaved: Boolean, id: Long): LocalVideoInfoEntity? =
        withContext(Dispatchers.IO) {
            // The flag is written first so the row read back next already has the new isSaved
            // value before it is converted.
            mMomentDao.updateMomentByAction(id) {
                it.isSaved = isSaved
            }
            val momentFind = mMomentDao.getMomentById(id)
            if (momentFind != null) {
                val localEntity = momentFind.convert(LocalVideoInfoEntity())
                if (localEntity != null ) {
                    mLocalVideoDao.insert(localEntity)
                    // Runs in the background, so the returned entity may come back before its
                    // cover exists in the saved-covers folder.
                    copyCover(localEntity)
                    localEntity
                } else null
            } else null
        }

    /**
     * True while a cover job is running; checkAndCreate uses it so that no second job starts until
     * the current one clears it.
     */
    @Volatile
    private var isInGenerateCover = false

    private fun copyCover(localVideoInfoEntity: LocalVideoInfoEntity) {
        doAsync {
            localVideoInfoEntity.gameInfo ?: return@doAsync
            localVideoInfoEntity.gameVideo ?: return@doAsync
            val folder = File(cachePath, localVideoInfoEntity.gameInfo!!.match_md5)
            val videoFile = File(folder, localVideoInfoEntity.gameVideo?.videoName ?: "")
            // Nothing is done for a saved entry whose video file is missing from its match folder.
            if (!FileUtils.isFile(videoFile)) return@doAsync

            // With no stored cover name, the cover is named after the video, e.g. clip01.mp4 gives
            // clip01.jpg in the same folder.
            val coverFile = if (localVideoInfoEntity.coverName.isNullOrEmpty()) {
                File(folder, FileUtils.getFileNameNoExtension(videoFile) + ".jpg")
            } else File(folder, localVideoInfoEntity.coverName)
            val saveCoverFile = File(mLocalCoverPath, coverFile.name)
            // A missing cover is generated straight into the saved-covers folder and the local
            // video row is passed along for updating; an existing cover is only copied.
            if (!FileUtils.isFileExists(coverFile)) {
                createCover(
                    videoFile.path,
                    saveCoverFile.path,
                    if (localVideoInfoEntity.gameVideo?.videoType == VideoType.MANUAL_SCREEN_SHOT.code) localVideoInfoEntity.gameVideo?.videoWidth!! else 512,
                    if (localVideoInfoEntity.gameVideo?.videoType == VideoType.MANUAL_SCREEN_SHOT.code) localVideoInfoEntity.gameVideo?.videoHeight!! else 384,
                    localVideoInfoEntity
                )
            } else {
                FileUtils.copy(coverFile, saveCoverFile)
            }

        }
    }

    /**
     * isIgnore true keeps every row whose type is not MANUAL_MOMENT, including rows with no
     * gameVideo; false keeps only MANUAL_MOMENT, MANUAL_SCREEN_SHOT and MANUAL_GIF rows.
     */
    fun getVideoLd(matchId: String, isIgnore: Boolean): Flowable<List<MomentItemVo.VideoVo>> {
        return mMomentDao.getVideosByMatchMd5(matchId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { it.request(Long.MAX_VALUE) }
            .map {
                if (isIgnore) {
                    it.filter {
                        it.gameVideo?.videoType != VideoType.MANUAL_MOMENT.code
                    }
                } else {
                    it.filter {
                        it.gameVideo?.videoType == VideoType.MANUAL_MOMENT.code
                                || it.gameVideo?.videoType == VideoType.MANUAL_SCREEN_SHOT.code
                                || it.gameVideo?.videoType == VideoType.MANUAL_GIF.code
                    }
                }
            }
            .map {
                // Entities that mapEntity2Vo rejects are dropped, so the list can be shorter than
                // the filtered input.
                val voList = ArrayList<MomentItemVo.VideoVo>()
                it.forEach {
                    val vo = mapEntity2Vo(it)
                    if (vo != null) {
                        voList.add(vo)
                    }

                }
                voList
            }
    }

    /**
     * Returns null when the moment lacks video or match info, its file is missing, or the file is
     * empty.
     */
    private fun mapEntity2Vo(momentEntity: MomentInfoEntity): MomentItemVo.VideoVo? {
        var coverFile: File? = null
        momentEntity.gameVideo ?: return null
        momentEntity.gameInfo ?: return null

        val folder = File(cachePath, momentEntity.gameInfo!!.match_md5)
        LogUtils.d("videoEntity:" + momentEntity.gameVideo?.duration)
        val videoFile = File(folder, momentEntity.gameVideo?.videoName ?: "")
        if (!FileUtils.isFile(videoFile)) return null

        // A stored size of 0 means the size is not known yet; it is read from disk, kept on the
        // entity and written back to the database.
        if (momentEntity.gameVideo!!.videoSize == 0L) {
            val size = FileUtils.getFileLength(videoFile.path)
            if (size == 0L) return null
            momentEntity.gameVideo?.videoSize = size
            mMomentDao.updateMomentByAction(momentEntity.id!!) { momentInfoEntity ->
                momentInfoEntity.gameVideo?.videoSize = size
            }
        }
        val name = momentEntity.coverName
        coverFile = if (name.isNullOrEmpty()) {
            File(folder, FileUtils.getFileNameNoExtension(videoFile) + ".jpg")
        } else File(folder, name)


        // The cover is created in the background, so the returned coverPath may point to a file
        // that does not exist yet.
        if (!FileUtils.isFileExists(coverFile)) {
            createCover(
                videoFile.path,
                coverFile.absolutePath,
                if (momentEntity.gameVideo?.videoType == VideoType.MANUAL_SCREEN_SHOT.code) momentEntity.gameVideo?.videoWidth!! else 512,
                if (momentEntity.gameVideo?.videoType == VideoType.MANUAL_SCREEN_SHOT.code) momentEntity.gameVideo?.videoHeight!! else 384,
                momentEntity = momentEntity
            )
        }

        val videoVo = momentEntity.convert(MomentItemVo.VideoVo())
        videoVo.resourcePath = videoFile.path
        videoVo.coverPath = coverFile.path

        return videoVo


    }

    @Synchronized
    private fun createCover(
        videoPath: String,
        coverPath: String,
        width: Int,
        height: Int,
        localVideoInfoEntity: LocalVideoInfoEntity? = null,
        momentEntity: MomentInfoEntity? = null
    ) {
        // Jobs are served first in, first out, and the head of the list is the job now running.
        createCoverList.add(
            CreateCoverVo(
                videoPath,
                coverPath,
                width,
                height,
                localVideoInfoEntity,
                momentEntity
            )
        )
        checkAndCreate()
    }

    // Covers are generated one at a time; each finished job starts the next queued one.
    @Synchronized
    private fun checkAndCreate() {
        if (isInGenerateCover) return
        val coverVo = createCoverList.getOrNull(0)
        if (coverVo != null) {
            isInGenerateCover = true
            LogUtils.i("start load cover " + coverVo.videoPath)
            coverVo.doAsync {
                CoverUtil.createCover(
                    coverVo.videoPath,
                    coverVo.coverPath,
                    coverVo.width,
                    coverVo.height
                )
                val coverFile = File(coverVo.coverPath)
                val videoFile = File(coverVo.videoPath)
                // The database is only updated when a non-empty cover was written; a failed job is
                // still removed and is not retried here.
                if (FileUtils.getFileLength(coverFile.path) > 0) {
                    if (coverVo.momentEntity != null) {
                        mMomentDao.updateMomentByAction(coverVo.momentEntity!!.id!!) {
                            it.coverName = coverFile.name
                        }
                    }
                    if (coverVo.localVideoInfoEntity != null) {
                        mLocalVideoDao.updateLocalVideoByAction(coverVo.localVideoInfoEntity!!.id!!) {
                            it.coverName = coverFile.name
                            // Saved videos also get their duration read from the video file when
                            // their cover is recorded.
                            it.gameVideo?.duration = AppUtil.getVideoDurationLong(videoFile.path)
                        }
                    }
                }
                // The finished head is removed and the flag cleared before recursing, so the next
                // call sees the following entry and is not blocked.
                synchronized(this@SharkTimeRepo) {
                    createCoverList.removeAt(0)
                    isInGenerateCover = false
                }
                // Called from the worker thread, so the next queued job starts there on a fresh
                // background task once this one is done.
                checkAndCreate()
                LogUtils.i("stop load cover " + coverVo.videoPath)
            }
        }
    }

    /**
     * Holds pending cover jobs; an entry stays at index 0 until its job finishes and removes it.
     */
    private val createCoverList = ArrayList<CreateCoverVo>()
}
