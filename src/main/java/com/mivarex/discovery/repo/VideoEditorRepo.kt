/*
 * Turns stored moment and saved-video rows into VideoVo items for the editor, each carrying real
 * video and cover paths. Four query methods each take a DAO Flowable, run it on the io scheduler,
 * keep only the newest list, wait for 500 ms of quiet, and then map every entity through one of
 * two mapEntity2Vo overloads. Rows that map to null are left out. For a saved local video whose
 * file is gone, the row and its files are deleted and the linked moment is marked unsaved; a
 * moment whose file is gone is only skipped. When a cover image is missing, a background task
 * builds it and writes its name and the video duration back to the row.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.LocalVideoDao
import com.mivarex.discovery.dataengine.model.database.dao.MomentDao
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.pojo.EditorVideoItemVo.VideoVo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds no state beyond lazily resolved DAOs and folders; each one is fetched on first use.
 */
class VideoEditorRepo {

    companion object {
        const val TAB_AI = "editor_ai"
        const val TAB_MANUAL = "editor_manual"
        const val TAB_LOCAL = "editor_local"
    }

    /**
     * Moment videos sit in a subfolder of this folder named by the match's match_md5.
     */
    private val cachePath: File by lazy {
        JunkUtil.getFileFolder(Utils.getApp(), "sharktime")
    }

    private val mMomentDao: MomentDao by lazy {
        DiscoveryDB.getInstance().momentDao()
    }

    private val mLocalVideoDao: LocalVideoDao by lazy {
        DiscoveryDB.getInstance().localVideoDao()
    }

    /**
     * Saved local videos are looked up directly in this folder, with no per-match subfolder.
     */
    private val mLocalVideoPath by lazy {
        Constants.SAVE_ALBUM_REMOTE_PATH
    }

    /**
     * Covers for saved local videos live here, apart from the videos themselves.
     */
    private val mLocalCoverPath by lazy {
        JunkUtil.getCacheFolder(Utils.getApp(), "saved_covers")
    }

    /**
     * The four type codes go to the DAO's filter; which rows they select is decided by that query.
     */
    fun getAllFromDb(): Flowable<List<VideoVo>> =
        mMomentDao.queryAllRecordFilterType(
            mutableListOf(
                VideoType.MANUAL_GIF.code,
                VideoType.MANUAL_SCREEN_SHOT.code,
                VideoType.DEATH_MOMENT.code,
                VideoType.KNOCKED_DOWN_MOMENT.code
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                // Asks upstream for unbounded demand as soon as the subscription starts;
                // onBackpressureLatest above still keeps only the newest list when downstream
                // lags.
                it.request(Long.MAX_VALUE)
            }
            .map {
                // The output can be shorter than the query result: five rows with one missing
                // video file yield four items.
                val list: ArrayList<VideoVo> = ArrayList()
                it.forEach {
                    val videoVo: VideoVo? = mapEntity2Vo(it)
                    if (videoVo != null) {
                        list.add(videoVo)
                    }
                }
                list
            }


    /**
     * Same pipeline as getAllFromDb, over moments between fromDate and toDate with seven kill,
     * death and album type codes; the ordering comes from the DAO query.
     */
    fun aiMomentFromDb(fromDate: Date, toDate: Date): Flowable<List<VideoVo>> =
        mMomentDao.getMomentsByVideoTypeDESC(
            fromDate, toDate,
            listOf(
                VideoType.KILL_MOMENT.code,
                VideoType.KILL_ALBUM.code,
                VideoType.KILL_DOWN_MOMENT.code,
                VideoType.KILL_DOWN_ALBUM.code,
                VideoType.DEATH_ALBUM.code,
                VideoType.KNOCKED_DOWN_ALBUM.code,
                VideoType.GLORIOUS_DEATH_MOMENT.code
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                it.request(Long.MAX_VALUE)
            }
            .map {
                val list: ArrayList<VideoVo> = ArrayList()
                it.forEach {
                    val videoVo: VideoVo? = mapEntity2Vo(it)
                    if (videoVo != null) {
                        list.add(videoVo)
                    }
                }
                list
            }

    /**
     * Same pipeline, limited to the single MANUAL_MOMENT type code within the date range.
     */
    fun manualMomentFromDb(fromDate: Date, toDate: Date): Flowable<List<VideoVo>> =
        mMomentDao.getMomentsByVideoTypeDESC(
            fromDate, toDate,
            listOf(
                VideoType.MANUAL_MOMENT.code
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                it.request(Long.MAX_VALUE)
            }
            .map {
                val list: ArrayList<VideoVo> = ArrayList()
                it.forEach {
                    val videoVo: VideoVo? = mapEntity2Vo(it)
                    if (videoVo != null) {
                        list.add(videoVo)
                    }
                }
                list
            }

    /**
     * Reads the saved-video table instead of moments, so mapping uses the LocalVideoInfoEntity
     * overload, which can delete rows.
     */
    fun localVideoFromDb(): Flowable<List<VideoVo>> =
        mLocalVideoDao.getLocalVideoListFilterType(
            listOf(
                VideoType.MANUAL_GIF.code,
                VideoType.MANUAL_SCREEN_SHOT.code
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                // Because of debounce, a burst of table changes within 500 ms yields one list, and
                // even the first list waits 500 ms.
                it.request(Long.MAX_VALUE)
            }
            .map {
                // Logs the raw row count, before rows with missing files are dropped.
                LogUtils.d("test:localVideo:" + it.size)
                val list: ArrayList<VideoVo> = ArrayList()
                it.forEach {
                    val videoVo: VideoVo? = mapEntity2Vo(it)
                    if (videoVo != null) {
                        list.add(videoVo)
                    }
                }
                list
            }

    /**
     * Returns the DAO result as is, with no scheduler, debounce or path mapping, so the caller
     * picks the thread.
     */
    fun momentNewestVideoFromDb() =
        mMomentDao.getNewestMoment()

    fun localNewestVideoFromDb() =
        mLocalVideoDao.getNewestVideo()

    /**
     * Runs on the caller's thread.
     */
    fun insertVideoToLocal(localVideoInfoEntity: LocalVideoInfoEntity) {
        mLocalVideoDao.insert(localVideoInfoEntity)
    }

    fun clear() {

    }

    /**
     * A null result tells the caller to drop the row.
     */
    private fun mapEntity2Vo(localVideoEntity: LocalVideoInfoEntity): VideoVo? {
        // A row without gameVideo is dropped but kept in the table.
        val gameVideo = localVideoEntity.gameVideo ?: return null
        // A null videoName gives File(folder, ""), which is the folder itself; isFile then fails,
        // so such a row is deleted like one whose file is gone.
        val videoFile = File(mLocalVideoPath, gameVideo.videoName ?: "")
        if (!FileUtils.isFile(videoFile)) {
            deleteLocalVideoById(localVideoEntity.id)
            return null
        }
        // Uses the stored coverName, else the video's base name plus .jpg, e.g. clip01.mp4 becomes
        // clip01.jpg in the cover folder.
        val coverFile = if (!localVideoEntity.coverName.isNullOrEmpty())
            File(mLocalCoverPath, localVideoEntity.coverName)
        else {
            File(mLocalCoverPath, "${FileUtils.getFileNameNoExtension(videoFile)}.jpg")
        }
        // Missing cover: build it from the video in the background and store its name and the duration
        if (!FileUtils.isFileExists(coverFile)) {
            // Not awaited: the item below already points at coverFile, which may not exist yet.
            // The duration is written only if building the cover succeeds.
            doAsync {
                if (AppUtil.createCoverFromVideo(videoFile.path, coverFile)) {
                    mLocalVideoDao.updateLocalVideoByAction(localVideoEntity.id) {
                        it.coverName = coverFile.name
                        it.gameVideo?.duration = AppUtil.getVideoDurationLong(videoFile.path)
                    }
                }
            }
        }
        // convert fills a new VideoVo from the entity, then the two paths are set to the resolved
        // files.
        return localVideoEntity.convert(VideoVo()).apply {
            videoPath = videoFile.path
            coverPath = coverFile.path
        }
    }

    /**
     * Returns true when no row has this id, otherwise whether exactly one row was deleted.
     */
    private fun deleteLocalVideoById(id: Long): Boolean{
        val localPath = File(mLocalVideoPath)
        mLocalVideoDao.getLocalVideoById(id)?.let {
            // These fields are read before the row is deleted, because they are needed afterwards.
            val videoName = it.gameVideo?.videoName
            val coverName = it.coverName
            val videoId = it.gameVideo?.videoId
            val result = mLocalVideoDao.deleteLocalVideoById(id) == 1
            // The videoId is used as the md5 key for the moment lookup, so the source moment no
            // longer shows as saved.
            videoId?.let {v->
                mMomentDao.getMomentByVideoMd5(v)?.let {
                    mMomentDao.updateMomentByAction(it.id) {
                        it.isSaved = false
                    }
                }
            }
            // The files are deleted whether or not the row delete succeeded.
            if (!videoName.isNullOrEmpty()) {
                FileUtils.delete(File(localPath, videoName))
            }
            if (!coverName.isNullOrEmpty()) {
                FileUtils.delete(File(mLocalCoverPath, coverName))
            }
            return result
        }
        return true
    }

    /**
     * Unlike the local overload, a missing video file here only skips the row and deletes nothing.
     */
    private fun mapEntity2Vo(momentEntity: MomentInfoEntity): VideoVo? {
        val gameVideo = momentEntity.gameVideo ?: return null
        // A moment without gameInfo has no folder to look in, so it is dropped.
        val info = momentEntity.gameInfo ?: return null
        // Each match gets its own folder, keyed by match_md5.
        val videoFolder = File(cachePath, info.match_md5)
        val videoFile = File(videoFolder, gameVideo.videoName ?: "")
        if (!FileUtils.isFile(videoFile)) {
            return null
        }
        // The cover sits in the same match folder as the video, named like the local case when
        // coverName is empty.
        val coverFile = if (!momentEntity.coverName.isNullOrEmpty())
            File(videoFolder, momentEntity.coverName)
        else {
            File(videoFolder, "${FileUtils.getFileNameNoExtension(videoFile)}.jpg")
        }
        // Missing cover: build it from the video in the background and store its name and the duration
        if (!FileUtils.isFileExists(coverFile)) {
            // Runs in the background like the local case, but writes back to the moment row by its
            // id.
            doAsync {
                if (AppUtil.createCoverFromVideo(videoFile.path, coverFile)) {
                    mMomentDao.updateMomentByAction(momentEntity.id) {
                        it.coverName = coverFile.name
                        it.gameVideo?.duration = AppUtil.getVideoDurationLong(videoFile.path)
                    }
                }
            }
        }
        return momentEntity.convert(VideoVo()).apply {
            videoPath = videoFile.path
            coverPath = coverFile.path
        }
    }
}
