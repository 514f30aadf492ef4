/*
 * Builds video-editor drafts from the shared `VideoEditRecode` and `VideoEditorManager`
 * singletons, then saves, lists, opens and deletes them through `EditorDraftRepo`. To save a
 * draft, it converts the current edit record into an `EditorDraftItemVo`, adds the duration and a
 * name numbered per day, and passes the repo's result or -1 to a callback on the main thread.
 * Exporting writes a local draft row, scans the exported album file and sends an export event with
 * a bit mask of the edits used. The draft list is exposed as LiveData, and the host passed in is
 * both its lifecycle owner and its observer.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.dataengine.bury.EditorActionDot
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.DraftItemVo
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.repo.EditorDraftRepo
import com.mivarex.discovery.repo.convert
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date

import kotlinx.coroutines.Job

class EditorDraftVM(val app: Application) : BaseAbsVM(app) {
    internal val mEditorDraftRepo by lazy { EditorDraftRepo() }
    private val mVideoEditRecode by lazy { VideoEditRecode.getInstance() }
    private val mVideoEditManager by lazy { VideoEditorManager.getInstance() }
    /**
     * Filled only by `bindDraftList`, through `postValue`, so values may come from a background
     * thread.
     */
    private val mDraftListLds = MutableLiveData<List<DraftItemVo>>()

    fun updateVideoToDraft(itemDraftItemVo: EditorDraftItemVo): Job {
        return ioCoroutine {
            mEditorDraftRepo.updateDraftToDb(itemDraftItemVo)
        }
    }

    /**
     * The cover is made in its own coroutine, and the save does not wait for it. `saveBlock` gets
     * -1 when `videoPath` is null or empty, or when the save returns null or a value of 0 or less.
     */
    fun saveVideoToDraft(isSaveByHand: Boolean, saveBlock: (Long) -> Unit) {
        val vo = mVideoEditRecode.convert(EditorDraftItemVo())
        vo.isSave = isSaveByHand
        val file = File(vo.coverPath ?: "")
        if (!FileUtils.isFileExists(file)) {
            ioCoroutine {
                vo.videoPath?.let {
                    AppUtil.createCoverFromVideo(it, File(vo.coverPath ?: ""))
                }
            }
        }
        vo.duration = mVideoEditManager.getTotalCanPlayDurationBySpeed()
        if (!vo.videoPath.isNullOrEmpty()) {
            // The drafts are read once only to count today's drafts for the new name; the read and
            // the following save both subscribe on io.
            val allDraftFromDb = mEditorDraftRepo.getAllDraftFromDbOnce()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
            allDraftFromDb.safeSubscribe {
                // Example: if two stored drafts have an `op_date` within today, `todayCount` is 2,
                // and the name uses today's date as yyyyMMdd with sequence 3.
                val todayCount = if (it.value.isNullOrEmpty()) 0 else getTodayCount(it.value!!)
                vo.draftName = Utils.getApp().getString(
                    R.string.app_draft_name_new,
                    DateUtil.getStringByFormat(Date(), "yyyyMMdd"),
                    todayCount + 1
                )
                LogUtils.i("save draft ${vo.draftName}")
                val db = mEditorDraftRepo.saveDraftToDb(vo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                db.safeSubscribe {
                    if ((it.value ?: 0L) > 0L) {
                        saveBlock(it.value!!)
                    } else {
                        saveBlock(-1)
                    }
                }
            }
        } else {
            saveBlock(-1)
        }
    }

    /**
     * Counts entities whose `op_date` millis fall within DateUtil's first and end time of the
     * current day, with both bounds inclusive; an empty list gives 0.
     */
    fun getTodayCount(list: List<EditorDraftEntity>): Int {
        val nowDate = Date()

        val firstTime = DateUtil.getFirstTime(nowDate)
        val endTime = DateUtil.getEndTime(nowDate)
        var todayCount = 0
        list.forEach { entity ->
            if (firstTime <= entity.op_date.time && endTime >= entity.op_date.time) {
                todayCount++
            }
        }
        return todayCount
    }

    /**
     * Runs on the caller's thread and returns the value from `saveDraftToLocalDb` unchanged.
     */
    fun saveToLocal(
        generateStartTime: Long,
        coverName: String,
        createTypeParam: String?,
        fromPage: String?
    ): Long {
        val vo = mVideoEditRecode.convert(EditorDraftItemVo())
        vo.duration = mVideoEditManager.getTotalCanPlayDurationBySpeed()
        vo.coverPath = coverName
        val saveDraftToLocalDb = mEditorDraftRepo.saveDraftToLocalDb(
            mVideoEditRecode.getAllBubbleContent(), vo, mVideoEditRecode.videoOutPutFileName
        )
        // The exported file's path is the album folder plus the output file name; after the scan,
        // its size and real duration overwrite the values held in `vo`, once the draft row has
        // been written.
        val albumVideoPath = Constants.SAVE_ALBUM_REMOTE_PATH + File.separator + mVideoEditRecode.videoOutPutFileName
        GlobalHelper.scanFile(albumVideoPath)
        vo.videoSize = FileUtils.getLength(File(albumVideoPath))
        vo.duration = AppUtil.getVideoDurationLong(albumVideoPath)

        // `editTerm` is a bit mask: bubble 16, paster 8, effect 4, music 2, segment 1. Each flag
        // is a distinct bit, so the sum equals a bitwise OR; for example, bubbles plus music give
        // 18.
        val bubble = if ((mVideoEditRecode.bubbleList?.size ?: 0) > 0) 1 shl 4 else 0
        val paster = if ((mVideoEditRecode.staticPasterList?.size ?: 0) > 0) 1 shl 3 else 0
        val effect = if ((mVideoEditRecode.effectList?.size ?: 0) > 0) 1 shl 2 else 0

        val addMusic =
            if (!mVideoEditRecode.bgmSetBean?.bgmMusicPath.isNullOrEmpty()) 1 shl 1 else 0
        // Segment edits are any nonzero cut bound, reversal, or a set speed.
        val segment =
            if (mVideoEditRecode.cutStartTime != 0L || mVideoEditRecode.cutEndTime != 0L
                || mVideoEditRecode.isReserve || mVideoEditRecode.confirmSpeed != null
            ) 1 else 0
        val editTerm = bubble + paster + effect + addMusic + segment
        EditorActionDot.exportVideoDot {
            this.pkgName = vo.pkgName
            this.editTerm = editTerm
            this.size = vo.videoSize
            this.duration = vo.duration
            this.originSenario = fromPage
            // `generateStartTime` must be in epoch milliseconds for this difference to be an
            // elapsed time.
            this.exportDuration = System.currentTimeMillis() - generateStartTime
            this.createType = createTypeParam
        }
        return saveDraftToLocalDb
    }

    fun <T> bindDraftList(host: T)
            where T : Observer<List<DraftItemVo>>, T : LifecycleOwner {
        // Observers tied to `host` are removed first, so binding again replaces the host's
        // registration instead of adding another.
        mDraftListLds.removeObservers(host)
        mDraftListLds.observe(host, host)
        val allDraftFromDb = mEditorDraftRepo.getAllDraftFromDb()
        // Every emission from the repo's draft list is forwarded to the LiveData.
        allDraftFromDb.safeSubscribe {
            mDraftListLds.postValue(it.value)
        }
    }

    /**
     * Converts the list item into an editor draft and opens the video editor with it.
     */
    fun clickVideoCut(context: Context, videoItem: DraftItemVo.DraftVideoVo) {
        EditorVideoActivity.start(
            context,
            videoItem.convert(EditorDraftItemVo())
        )
    }

    fun deleteDraftById(dbId: Long, block: (isSuccess: Boolean) -> Unit): Job {
        // `block` gets true only when the repo reports exactly one row deleted.
        return uiCoroutine {
            val dataFromDb = mEditorDraftRepo.deleteDraftById(dbId)
            block(dataFromDb == 1)
        }
    }

    fun deleteDraftFirst() {
        // The repo's result is only logged, not returned.
        ioCoroutine {
            LogUtils.iTag(
                "BSVideoEditor",
                "delete_draft_" + mEditorDraftRepo.deleteDraftFirst()
            )
        }
    }

    /**
     * Deletes the draft file and the cover at the edit record's current paths, each only when it
     * is a regular file.
     */
    fun deleteDraftFile() {
        if (FileUtils.isFile(mVideoEditRecode.draftFilePath)) {
            LogUtils.iTag("BSVideoEditor", "delete draft_file ${mVideoEditRecode.draftFilePath}")
            FileUtils.delete(mVideoEditRecode.draftFilePath)
        }
        if (FileUtils.isFile(mVideoEditRecode.coverPath)) {
            LogUtils.iTag("BSVideoEditor", "delete draft_file ${mVideoEditRecode.coverPath}")
            FileUtils.delete(mVideoEditRecode.coverPath)
        }
    }
}
