/*
 * Reads, names, saves, updates and deletes video editor drafts through the drafts table, and
 * copies a finished draft into the local video table. Both tables are reached through lazily
 * created DAOs taken from the shared database instance. The draft list comes as a stream that
 * gives every unnamed draft a numbered default name and writes it back before converting each row
 * for display. The other methods return a Single, run on the IO dispatcher, or run synchronously
 * on the caller's thread.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.EditorDraftDao
import com.mivarex.discovery.dataengine.model.database.dao.LocalVideoDao
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import com.mivarex.discovery.pojo.DraftItemVo
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditorDraftRepo {
    private val mEditorDraftDao: EditorDraftDao by lazy {
        DiscoveryDB.getInstance().editorDraftDao()
    }

    private val mLocalVideoDao: LocalVideoDao by lazy {
        DiscoveryDB.getInstance().localVideoDao()
    }

    /**
     * Each emitted list is handled on the IO scheduler, and lists arriving within 500 ms of each
     * other collapse into the last one. Unnamed drafts get a number counted down from the list
     * size in list order: for three unnamed drafts, the names use 3, 2 and then 1. Each such name
     * is saved with a synchronous update before the row is converted.
     */
    fun getAllDraftFromDb(): Flowable<List<DraftItemVo.DraftVideoVo>> {
        return mEditorDraftDao.getDraftList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureLatest()
                .debounce(500, TimeUnit.MILLISECONDS)
                .doOnSubscribe { s -> s.request(Long.MAX_VALUE) }
                .map {
                    var size = it.size
                    it.map {
                        if (it.draftName.isNullOrEmpty()) {
                            it.draftName = Utils.getApp().getString(R.string.app_draft_name_default, size--)
                            mEditorDraftDao.update(it)
                            LogUtils.i("set default draft name ${it.draftName}")
                        }
                        it.convert(DraftItemVo.DraftVideoVo())
                    }
                }
    }

    fun getAllDraftFromDbOnce(): Single<List<EditorDraftEntity>> {
        // The identity map only widens the element type for the returned Single.
        return mEditorDraftDao.getDraftListOnce().map<List<EditorDraftEntity>> { it }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    /**
     * The insert runs when a subscriber subscribes, on that subscriber's thread, because no
     * scheduler is set here. The Single emits the value that the DAO's insert returns.
     */
    fun saveDraftToDb(editorDraftItemVo: EditorDraftItemVo): Single<Long> {
        return Single.create { emitter ->
            emitter.onSuccess(
                    mEditorDraftDao.insert(
                            editorDraftItemVo.convert(EditorDraftEntity())
                    )
            )
        }
    }

    fun updateDraftToDb(editorDraftItemVo: EditorDraftItemVo): Int {
        // Returns -1 for a draft with no video path, and the database is not touched.
        if (editorDraftItemVo.videoPath.isNullOrEmpty()) {
            return -1
        }
        val draftEntity = editorDraftItemVo.convert(EditorDraftEntity()).apply {
            // Copies the stored row id so that the update targets the existing draft row.
            id = editorDraftItemVo.dbId
        }
        return mEditorDraftDao.update(draftEntity)
    }

    fun saveDraftToLocalDb(
            bubbleContent: String?,
            editorDraftItemVo: EditorDraftItemVo,
            videoOutputFilePath: String
    ): Long {
        val entity = LocalVideoInfoEntity()
        // Fills the local video entity from the draft. The lines after this one then override the
        // bubble text, the video name and the size.
        editorDraftItemVo.convert(entity)
        entity.bubbleContent = bubbleContent ?: ""
        // When the converted entity has no game video, both the name and the size are left unset.
        entity.gameVideo?.videoName = videoOutputFilePath
        // Set the file size
        entity.gameVideo?.videoSize = FileUtils.getFileLength(File(Constants.SAVE_ALBUM_REMOTE_PATH, videoOutputFilePath).absolutePath)
        val result = mLocalVideoDao.insert(entity)
        LogUtils.d("Save To Local $entity result $result")
        return result
    }

    /**
     * Runs the delete on the IO dispatcher and returns the DAO's result.
     */
    suspend fun deleteDraftById(id: Long): Int {
        return withContext(Dispatchers.IO) {
            mEditorDraftDao.deleteDraftVideoById(id)
        }
    }

    /**
     * Unlike deleteDraftById, this delete runs synchronously on the caller's thread.
     */
    fun deleteDraftFirst(): Int {
        return mEditorDraftDao.deleteDraftVideoFirst()
    }
}
