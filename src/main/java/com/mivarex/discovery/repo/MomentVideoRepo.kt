/*
 * Turns moment and saved-video records from the DAOs into MomentItemVo.VideoVo lists, working out
 * each record's video and cover file under a per-match cache folder or the saved-album folder.
 * While mapping, a record whose cover file is missing is queued for cover generation, unless a
 * data move job is running. Covers are made one at a time on a background coroutine; the queue and
 * the isInGenerateCover flag are shared under this instance's monitor. A cover that is made writes
 * its file name, and a missing duration, back to the record. A failed cover is retried once, and a
 * video whose duration reads zero is deleted along with its records. The class also copies moments
 * into the saved table, deletes matches and videos, picks the newest tab, and wraps the
 * editor-draft DAO.
 */
package com.mivarex.discovery.repo

import android.content.Context
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.SharkFileUtils
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.CreateCoverVo
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.util.CoverUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 1、sharktime/matchId/xxxx.mp4
 * 2、sharktime/matchId/xxxx.jpg
 */
class MomentVideoRepo(val context: Context) {

    /**
     * Root folder for moment files; each match has its own subfolder here, holding its videos and
     * covers.
     */
    private val cachePath: File by lazy {
        JunkUtil.getFileFolder(context, "sharktime")
    }

    val mMomentDao by lazy {
        DiscoveryDB.getInstance().momentDao()
    }

    val mLocalVideoDao by lazy {
        DiscoveryDB.getInstance().localVideoDao()
    }

    private val mEditorDraftDao by lazy {
        DiscoveryDB.getInstance().editorDraftDao()
    }

    /**
     * Saved-album folder: local videos are resolved here, and so are screenshot images and local
     * deletions.
     */
    private val mLocalVideoPath: String by lazy {
        Constants.SAVE_ALBUM_REMOTE_PATH
    }

    /**
     * Default cover folder for saved videos whose stored coverName is not an existing file;
     * copyCover also writes into it.
     */
    private val mLocalCoverPath: File by lazy {
        JunkUtil.getCacheFolder(context, "saved_covers")
    }

    /**
     * True while a coroutine is working on the head of createCoverList. Every write to it happens
     * inside the instance monitor.
     */
    @Volatile
    private var isInGenerateCover = false
    /**
     * FIFO queue of pending covers. The head stays in the list until its job finishes, then it is
     * removed. Entries are not deduplicated, so each emission that still finds a cover missing
     * adds another entry.
     */
    private val createCoverList = ArrayList<CreateCoverVo>()

    /**
     * Streams AI-detected moments in the date range. debounce(500 ms) folds a burst of DB
     * emissions into the last one. onBackpressureLatest keeps only the newest list if the consumer
     * lags. Records that map to null are dropped from the list.
     */
    fun aiMomentFromDb(
        fromDate: Date,
        toDate: Date
    ): Flowable<List<MomentItemVo.VideoVo>> {
        val aiVideoTypes =
            listOf(
                RecordEnum.VideoType.KILL_MOMENT.code,
                RecordEnum.VideoType.KILL_ALBUM.code,
                RecordEnum.VideoType.KILL_DOWN_MOMENT.code,
                RecordEnum.VideoType.KILL_DOWN_ALBUM.code,

                RecordEnum.VideoType.DEATH_ALBUM.code,
                RecordEnum.VideoType.KNOCKED_DOWN_ALBUM.code,

                RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT.code
            )
        return mMomentDao.getMomentsByVideoTypeDESC(
            fromDate,
            toDate,
            aiVideoTypes
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                // Asks upstream for an unbounded number of items as soon as the subscription
                // starts.
                it.request(Long.MAX_VALUE)
            }
            .map { list ->
                list.mapNotNull { mapEntity2Vo(it) }
            }
    }

    /**
     * Same pipeline as aiMomentFromDb, but for the manually captured moment, screenshot and GIF
     * types.
     */
    fun manualMomentFromDb(
        fromDate: Date,
        toDate: Date
    ): Flowable<List<MomentItemVo.VideoVo>> {
        val manualVideoTypes =
            listOf(
                RecordEnum.VideoType.MANUAL_MOMENT.code,
                RecordEnum.VideoType.MANUAL_SCREEN_SHOT.code,
                RecordEnum.VideoType.MANUAL_GIF.code
            )
        return mMomentDao.getMomentsByVideoTypeDESC(
            fromDate,
            toDate,
            manualVideoTypes
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                it.request(Long.MAX_VALUE)
            }
            .map { list ->
                list.mapNotNull { mapEntity2Vo(it) }
            }
    }

    /**
     * Streams saved videos through the LocalVideoInfoEntity overload of mapEntity2Vo, so their
     * paths come from the saved-album and cover folders.
     */
    fun localVideoFromDb(): Flowable<List<MomentItemVo.VideoVo>> {
        return mLocalVideoDao.getLocalVideoList()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                it.request(Long.MAX_VALUE)
            }
            .map { list ->
                list.mapNotNull { mapEntity2Vo(it) }
            }
    }

    /**
     * Streams records from the whole moment table. The DEATH_MOMENT and KNOCKED_DOWN_MOMENT codes
     * go to the DAO as the filter list.
     */
    fun getAllFromDb(): Flowable<List<MomentItemVo.VideoVo>> {
        val filterTypes: List<Int> =
            listOf(RecordEnum.VideoType.DEATH_MOMENT.code, RecordEnum.VideoType.KNOCKED_DOWN_MOMENT.code)
        return mMomentDao.queryAllRecordFilterType(filterTypes.toMutableList())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                it.request(Long.MAX_VALUE)
            }
            .map { list ->
                list.mapNotNull { mapEntity2Vo(it) }
            }
    }


    /**
     * Returns null when the record has no gameVideo or a blank video name. The cover name comes
     * from the video name, so "a.mp4" gives "a.jpg". A stored coverName is used as-is only when it
     * is an existing file path; otherwise the cover is looked up in mLocalCoverPath.
     */
    private fun mapEntity2Vo(localVideoInfoEntity: LocalVideoInfoEntity): MomentItemVo.VideoVo? {
        val gameVideo = localVideoInfoEntity.gameVideo ?: return null
        val videoName = JunkUtil.empty2Null(gameVideo.videoName) ?: return null
        val videoFile = File(mLocalVideoPath, videoName)
        val coverName = FileUtils.getFileNameNoExtension(videoFile) + ".jpg"
        val coverFile: File = if (FileUtils.isFile(localVideoInfoEntity.coverName)) {
            File(localVideoInfoEntity.coverName!!)
        } else {
            File(mLocalCoverPath, coverName)
        }
        //生成封面
        if (!GlobalVM.getInstance().isMoveDataJobAlive() && !FileUtils.isFileExists(
                coverFile
            )
        ) {
            val width =
                if (gameVideo.videoType == RecordEnum.VideoType.MANUAL_SCREEN_SHOT.code) gameVideo.videoWidth else 512
            val height =
                if (gameVideo.videoType == RecordEnum.VideoType.MANUAL_SCREEN_SHOT.code) gameVideo.videoHeight else 384
            createCover(videoFile.path, coverFile.absolutePath, width, height, localVideoInfoEntity, null)
        }
        return localVideoInfoEntity.convert(MomentItemVo.VideoVo()).apply {
            isLocal = true
            // A screenshot's resource is the image next to it in the saved folder (for "a.png"
            // that is "a.jpg"), not the recorded file.
            resourcePath = if (videoType == RecordEnum.VideoType.MANUAL_SCREEN_SHOT) {
                File(mLocalVideoPath, coverName).path
            } else {
                videoFile.path
            }
            isSaved = true
            coverPath = coverFile.path
        }
    }

    /**
     * Adding the item and checking the queue both run under the monitor, so they cannot interleave
     * with the worker removing the head.
     */
    @Synchronized
    private fun createCover(
        videoPath: String, coverPath: String, width: Int, height: Int,
        localVideoInfoEntity: LocalVideoInfoEntity?,
        momentEntity: MomentInfoEntity?
    ) {
        createCoverList.add(
            CreateCoverVo(
                videoPath = videoPath,
                coverPath = coverPath,
                width = width,
                height = height,
                localVideoInfoEntity = localVideoInfoEntity,
                momentEntity = momentEntity
            )
        )
        checkAndCreate()
    }

    /**
     * Does nothing while a job is running; the running job calls back here when it finishes. An
     * empty queue just clears the flag. Otherwise it claims the head and launches on GlobalScope
     * with the IO dispatcher, so the work is not tied to any lifecycle.
     */
    @Synchronized
    private fun checkAndCreate() {
        if (isInGenerateCover) {
            LogUtils.i("wait load cover")
            return
        }
        val createCoverVo = createCoverList.getOrNull(0) ?: run {
            isInGenerateCover = false
            return
        }
        isInGenerateCover = true
        GlobalScope.launch(Dispatchers.IO) {
            LogUtils.i("start load cover ${createCoverVo.videoPath}")
            CoverUtil.createCover(
                createCoverVo.videoPath, createCoverVo.coverPath, createCoverVo.width,
                createCoverVo.height
            )
            val coverFile = File(createCoverVo.coverPath)
            val videoFile = File(createCoverVo.videoPath)
            val localVideoInfoEntity = createCoverVo.localVideoInfoEntity
            val momentEntity = createCoverVo.momentEntity
            // A non-empty cover file counts as success. Only the bare file name goes into
            // coverName, and the duration is measured only when the stored one is zero.
            if (FileUtils.getFileLength(coverFile.path) > 0) {
                localVideoInfoEntity?.let { entity ->
                    mLocalVideoDao.updateLocalVideoByAction(entity.id) { localVideoInfoEntity ->
                        localVideoInfoEntity.coverName = coverFile.name
                        if (localVideoInfoEntity.gameVideo?.duration == 0L) {
                            localVideoInfoEntity.gameVideo?.duration =
                                AppUtil.getVideoDurationLong(videoFile.path)
                        }
                    }
                }
                momentEntity?.let { entity ->
                    mMomentDao.updateMomentByAction(entity.id) { momentInfoEntity ->
                        momentInfoEntity.coverName = coverFile.name
                        if (momentInfoEntity.gameVideo?.duration == 0L) {
                            momentInfoEntity.gameVideo?.duration =
                                AppUtil.getVideoDurationLong(videoFile.path)
                        }
                    }
                }
            } else {
                LogUtils.w("create cover:${coverFile.path} failed, double check")
                // For mp4 files the media duration is checked; for any other extension the file
                // length is used as the non-zero test. For example, a 0-byte .mp4 reads as
                // duration 0, so its records and video file are deleted.
                val duration = if (FileUtils.getFileExtension(videoFile) == "mp4") {
                    AppUtil.getVideoDurationLong(videoFile.path)
                } else {
                    FileUtils.getFileLength(videoFile.path)
                }
                if (duration == 0L) {
                    LogUtils.w("get video:${videoFile.path} duration failed, remove the illegal video")
                    localVideoInfoEntity?.let { entity ->
                        mLocalVideoDao.deleteLocalVideoById(entity.id)
                    }
                    momentEntity?.let { entity ->
                        entity.gameVideo?.videoId?.let {
                            mMomentDao.deleteMomentAndVideo(it)
                        }
                    }
                    SharkFileUtils.deleteFileOnly(videoFile)
                } else {
                    // The file seems readable, so generation runs once more with the same size
                    // before the job gives up.
                    LogUtils.i("get video:${videoFile.path} duration:$duration, try create cover again")
                    CoverUtil.createCover(
                        createCoverVo.videoPath,
                        createCoverVo.coverPath,
                        createCoverVo.width,
                        createCoverVo.height
                    )
                    if (FileUtils.getFileLength(coverFile.path) > 0) {
                        localVideoInfoEntity?.let { entity ->
                            mLocalVideoDao.updateLocalVideoByAction(entity.id) { localVideoInfoEntity ->
                                localVideoInfoEntity.coverName = coverFile.name
                                if (localVideoInfoEntity.gameVideo?.duration == 0L) {
                                    localVideoInfoEntity.gameVideo?.duration =
                                        AppUtil.getVideoDurationLong(videoFile.path)
                                }
                            }
                        }
                        momentEntity?.let { entity ->
                            mMomentDao.updateMomentByAction(entity.id) { momentInfoEntity ->
                                momentInfoEntity.coverName = coverFile.name
                                if (momentInfoEntity.gameVideo?.duration == 0L) {
                                    momentInfoEntity.gameVideo?.duration =
                                        AppUtil.getVideoDurationLong(videoFile.path)
                                }
                            }
                        }
                    } else {
                        // Gives up on this item: it pops the head and moves to the next, then
                        // returns so the shared tail below does not pop a second item. The record
                        // is kept, so a later mapping of it queues it again.
                        LogUtils.w("create cover:${coverFile.path} failed again, give up!")
                        synchronized(this@MomentVideoRepo) {
                            isInGenerateCover = false
                            if (createCoverList.size > 0)
                                createCoverList.removeAt(0)
                        }
                        checkAndCreate()
                        return@launch
                    }
                }
            }
            // The flag must be cleared before calling checkAndCreate. Otherwise checkAndCreate
            // would return at once, and the rest of the queue would stall until another
            // createCover call.
            synchronized(this@MomentVideoRepo) {
                isInGenerateCover = false
                if (createCoverList.size > 0)
                    createCoverList.removeAt(0)
            }
            checkAndCreate()
            LogUtils.i("stop load cover ${createCoverVo.videoPath}")
        }
    }

    /**
     * The video lives at cachePath/match_md5/videoName. The stored coverName is preferred, and the
     * name from the video is the fallback.
     */
    private fun mapEntity2Vo(momentEntity: MomentInfoEntity): MomentItemVo.VideoVo? {
        val gameVideo = momentEntity.gameVideo ?: return null
        val gameInfo = momentEntity.gameInfo ?: return null
        val matchFile = File(cachePath, gameInfo.match_md5)
        val videoName = JunkUtil.empty2Null(gameVideo.videoName) ?: return null
        val videoFile = File(matchFile, videoName)
        val coverName = JunkUtil.empty2Null(momentEntity.coverName) ?: FileUtils
            .getFileNameNoExtension(videoFile) + ".jpg"
        val coverFile = File(matchFile, coverName)
        //生成封面
        if (!GlobalVM.getInstance().isMoveDataJobAlive() && !FileUtils.isFileExists(
                coverFile
            )
        ) {
            // An append video whose cover is missing is left out of the list: it gets no cover job
            // and maps to null.
            if (momentEntity.appendVideo) {
                LogUtils.i("append video,skip generating cover")
                return null
            } else {
                val width =
                    if (gameVideo.videoType == RecordEnum.VideoType.MANUAL_SCREEN_SHOT.code) gameVideo.videoWidth else 512
                val height =
                    if (gameVideo.videoType == RecordEnum.VideoType.MANUAL_SCREEN_SHOT.code) gameVideo.videoHeight else 384
                createCover(videoFile.path, coverFile.absolutePath, width, height, null, momentEntity)
            }
        }
        return momentEntity.convert(MomentItemVo.VideoVo()).apply {
            isLocal = false
            resourcePath = videoFile.path
            coverPath = coverFile.path
        }
    }

    /**
     * Sets the isSaved flag on the moment, reads the moment back, converts it to a saved-video
     * record, inserts it and copies its cover. The insert runs whether isSaved is true or false.
     * Returns the inserted entity, or null if the moment or the conversion is missing.
     */
    suspend fun updateSaveState(isSaved: Boolean, id: Long): LocalVideoInfoEntity? =
        withContext(Dispatchers.IO) {
            mMomentDao.updateMomentByAction(id) { momentInfoEntity ->
                momentInfoEntity.isSaved = isSaved
            }
            val momentEntity = mMomentDao.getMomentById(id)
            if (momentEntity != null) {
                val localVideoEntity = momentEntity.convert(LocalVideoInfoEntity())
                if (localVideoEntity != null) {
                    mLocalVideoDao.insert(localVideoEntity)
                    copyCover(localVideoEntity)
                    return@withContext localVideoEntity
                }
            }
            return@withContext null
        }

    /**
     * Copies the moment's cover from its match folder into mLocalCoverPath under the same name. If
     * the source cover is missing, a frame is taken from the video straight into the destination.
     * Only then are the name and a freshly measured duration written back. A blank name or a
     * failed extraction ends the call without any change.
     */
    private fun copyCover(localVideoInfoEntity: LocalVideoInfoEntity) {
        val gameInfo = localVideoInfoEntity.gameInfo ?: return
        val gameVideo = localVideoInfoEntity.gameVideo ?: return
        val matchFile = File(cachePath, gameInfo.match_md5)
        val videoName = JunkUtil.empty2Null(gameVideo.videoName) ?: return
        val videoFile = File(matchFile, videoName)
        val coverName = JunkUtil.empty2Null(localVideoInfoEntity.coverName) ?: return
        val coverFile = File(matchFile, coverName)
        val dstCoverFile = File(mLocalCoverPath, coverFile.name)
        if (!FileUtils.isFileExists(coverFile)) {
            if (!AppUtil.createCoverFromVideo(
                    videoFile.path,
                    dstCoverFile
                )
            ) {
                return
            }
            mLocalVideoDao.updateLocalVideoByAction(localVideoInfoEntity.id) {
                it.coverName = coverFile.name
                it.gameVideo?.duration = AppUtil.getVideoDurationLong(videoFile.path)
            }
        } else {
            FileUtils.copy(coverFile, dstCoverFile)
        }
    }

    /**
     * Deletes the video rows and the moment rows, then the match folder, and the game info last.
     * Returns true only if no game info row with this md5 remains afterwards.
     */
    suspend fun deleteMatchByMd5(md5: String): Boolean = withContext(Dispatchers.IO) {
        LogUtils.i("removing md5:$md5")
        mMomentDao.deleteGameVideo(md5)
        mMomentDao.deleteMomentInfo(md5)

        //delete物理file
        val matchFile = File(cachePath, md5)
        SharkFileUtils.deleteFileOnly(matchFile)

        LogUtils.i("Has removed 1 game records")
        mMomentDao.deleteGameInfo(md5)

        return@withContext mMomentDao.countGameInfoByMd5(md5) == 0
    }

    /**
     * Returns false when there is no moment or its matchId is blank. The DB rows are deleted
     * before the files are checked, so a missing match folder or a blank file name still returns
     * false after the rows are gone.
     */
    suspend fun deleteMomentByVideoMd5(videoMd5: String): Boolean = withContext(Dispatchers.IO) {
        val momentInfoEntity = mMomentDao.getMomentByVideoMd5(videoMd5) ?: return@withContext false
        val matchId = JunkUtil.empty2Null(momentInfoEntity.gameVideo?.matchId) ?: return@withContext false
        val deleteDbRet = mMomentDao.deleteMomentAndVideo(videoMd5) 
        val deleteFileRet = File(cachePath, matchId).takeIf { it.exists() }?.let { matchFile ->
            //delete Moment Video
            val videoName = JunkUtil.empty2Null(momentInfoEntity.gameVideo?.videoName) ?: return@withContext false
            val coverName = JunkUtil.empty2Null(momentInfoEntity.coverName) ?: return@withContext false
            SharkFileUtils.deleteFileOnly(File(matchFile, videoName))
            SharkFileUtils.deleteFileOnly(File(matchFile, coverName))

            // After removing this video and its cover, an empty match folder means the match has
            // no recordings left, so its match info and the folder are removed too.
            if (matchFile.listFiles().isNullOrEmpty()) {
                //如果没有任何录制视频，删除对局信息
                mMomentDao.deleteMatchInfoByMatchMd5(matchId)
                if (!StringUtils.isEmpty(matchId)) {
                    //如果对局录像列表为空，删除整个对局目录
                    FileUtils.delete(matchFile)
                }
            }
            true
        } ?: false
        deleteDbRet && deleteFileRet
    }

    /**
     * Deletes both the video and its cover from the saved-album folder, then the row. Returns
     * false if there is no record or a name is blank; otherwise true when at least one row was
     * deleted.
     */
    suspend fun deleteLocalMomentByVideoMd5(videoMd5: String): Boolean = withContext(Dispatchers.IO) {
        val localPath = File(mLocalVideoPath)
        mLocalVideoDao.queryLocalVideoByVideoMd5(videoMd5)?.let {
            //delete Moment Video
            val videoName = JunkUtil.empty2Null(it.gameVideo?.videoName) ?: return@withContext false
            val coverName = JunkUtil.empty2Null(it.coverName) ?: return@withContext false
            SharkFileUtils.deleteFileOnly(File(localPath, videoName))
            SharkFileUtils.deleteFileOnly(File(localPath, coverName))
        } ?: return@withContext false

        return@withContext mLocalVideoDao.deleteLocalVideoByMd5(videoMd5) > 0
    }

    /**
     * Picks the tab whose newest record is latest. A moment counts as TAB_MANUAL only for
     * MANUAL_MOMENT; every other type counts as TAB_AI. For example, an AI moment at 1000 and a
     * saved video at 2000 give (2000, TAB_LOCAL). On a tie the moment wins, since maxByOrNull
     * keeps the first maximum. With no records at all it returns (0, TAB_AI).
     */
    suspend fun queryLastData(): Pair<Long, String> = withContext(Dispatchers.IO) {

        val aiTab = TAB_AI

        val latestTimeAndTab = mutableListOf<Pair<Long, String>>()

        mMomentDao.getNewestMoment()?.gameVideo?.let { videoEntity ->
            val lastMoment = videoEntity.op_date.time
            val tag = if (videoEntity.videoType == RecordEnum.VideoType.MANUAL_MOMENT.code) {
                TAB_MANUAL
            } else {
                TAB_AI
            }
            latestTimeAndTab.add(lastMoment to tag)
        }

        mLocalVideoDao.getNewestVideo()?.let { videoEntity ->
            val lastLocalVideo = videoEntity.op_date_time
            latestTimeAndTab.add(lastLocalVideo to TAB_LOCAL)
        }

        return@withContext latestTimeAndTab.maxByOrNull { it.first } ?: (0L to aiTab)
    }

    /**
     * Runs on the caller's thread; unlike the suspend methods here, it does not switch to IO.
     */
    fun getLastDraftFromDb(): EditorDraftItemVo? {
        val editorDraftEntity = mEditorDraftDao.getLastDraft()
        return editorDraftEntity?.let {
            it.convert(EditorDraftItemVo())
        }
    }

    /**
     * Copies dbId into the entity's id so the update targets the draft's existing row; the DAO
     * result is only logged.
     */
    fun updateDraft(it: EditorDraftItemVo) {
        val editorDraftEntity = it.convert(EditorDraftEntity())
        editorDraftEntity.id = it.dbId
        val res = mEditorDraftDao.update(editorDraftEntity)
        LogUtils.iTag("BSVideoEditor", "updateDraft result $res")
    }

    /**
     * This method and the two below only move the draft DAO calls onto the IO dispatcher.
     */
    suspend fun deleteDraftById(id: Long) = withContext(Dispatchers.IO) {
        return@withContext mEditorDraftDao.deleteDraftVideoById(id)

    }

    suspend fun countDraft(id: Long) = withContext(Dispatchers.IO) {
        return@withContext mEditorDraftDao.countDraftById(id)
    }

    suspend fun getLastDraftId() = withContext(Dispatchers.IO) {
        return@withContext mEditorDraftDao.getLastDraftId()
    }

    /**
     * Reads from the saved-video table or the moment table depending on isLocal. Mapping can queue
     * cover generation as a side effect, the same way the list streams do.
     */
    suspend fun getVideoVoById(dbId: Long, isLocal: Boolean): MomentItemVo.VideoVo? =
        withContext(Dispatchers.IO) {
            if (isLocal) {
                return@withContext mLocalVideoDao.getLocalVideoById(dbId)?.let { mapEntity2Vo(it) }
            } else {
                return@withContext mMomentDao.getMomentById(dbId)?.let { mapEntity2Vo(it) }
            }
        }

    /**
     * queryLastData returns only TAB_AI, TAB_MANUAL and TAB_LOCAL; the other keys are not read
     * anywhere in this class.
     */
    companion object {

        const val TAB_AI = "moment_ai"
        const val TAB_ALL = "moment_all"
        const val TAB_LOCAL = "moment_local"
        const val TAB_MANUAL = "moment_manual"

        const val FILTER_VIDEO = "video"
        const val FILTER_PICTURE = "picture"
        const val FILTER_KPL = "square_kpl"
        const val FILTER_PUBG = "square_pubg"
        const val FILTER_LOCAL = "local"
        const val FILTER_ALL = "all"
    }
}
