/*
 * Fetches editor-chosen music tags and per-tag music lists from a remote service, caches them in
 * local database tables, and reads cached and downloaded music back from those tables. Network
 * methods convert response objects to view objects on the io scheduler and write them to the DAOs
 * inside the map step, so caching happens only when a caller subscribes. The read methods turn DAO
 * rows back into the same view types, so callers can use one list type for both sources. A single
 * shared instance comes from getInstance, and the DAOs and service are resolved lazily on first
 * use.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.AllOnlineMusicEntity
import com.mivarex.discovery.dataengine.model.database.entity.DownloadOnlineMusicEntity
import com.mivarex.discovery.dataengine.model.database.entity.OnlineMusicTagEntity
import com.mivarex.discovery.dataengine.protocol.bsserver.EditorMusicListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.EditorMusicTagDto
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.EditorMusicTagVo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * use singlton mode
 */
class EditorChoiceMusicRepo {
    companion object {
        private val LOCK_OBJ = Any()

        private val musicRepo by lazy { EditorChoiceMusicRepo() }

        /**
         * Every call returns the same instance, which is created on the first call.
         */
        fun getInstance(): EditorChoiceMusicRepo {
            synchronized(LOCK_OBJ) {
                return musicRepo
            }
        }
    }

    private val mAcctDao by lazy { DiscoveryDB.getInstance().acctDao() }
    private val mBsServer by lazy { BsVideoService.getInstance() }
    private val mDownLoadOnlineMusicDao by lazy { DiscoveryDB.getInstance().downloadOnlineMusicDao() }
    private val mAllOnlineMusicDao by lazy { DiscoveryDB.getInstance().allOnlineVideoDao() }
    private val mOnlineMusicTagDao by lazy { DiscoveryDB.getInstance().onlineMusicTagDao() }

    fun getMusicTags(): Observable<ArrayList<EditorMusicTagVo>> {
        return mBsServer.getEditorMusicTags(EditorMusicTagDto.Request(1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // The returned list holds the converted tags, and also persists them as a side
                    // effect without changing that list.
                    it.musicTags.map { musicTagVo ->
                        musicTagVo.convert(EditorMusicTagVo())
                    }.also { musicTagVos ->
                        ArrayList<OnlineMusicTagEntity>().apply {
                            for (musicTagVo in musicTagVos) {
                                this.add(
                                        OnlineMusicTagEntity(
                                                tagName = musicTagVo.tagName ?: "unknow",
                                                tagId = musicTagVo.id,
                                                categoryID = musicTagVo.categoryID,
                                                musicCover = musicTagVo.musicCover,
                                                musicType = musicTagVo.musicType
                                        )
                                )
                            }
                            // All tags are written in one insert on the io thread, and an
                            // exception here ends the observable with an error.
                            mOnlineMusicTagDao.insertMusicTag(*toTypedArray())
                        }
                    }.let {
                        // The result is copied into an ArrayList to match the declared return
                        // type.
                        ArrayList(it)
                    }
                }
    }

    fun getMusicTagsFromDb(): Observable<ArrayList<EditorMusicTagVo>> {
        // Rebuilds each view object field by field from its row, and no rows give an empty list.
        return mOnlineMusicTagDao.queryAllMusicTag().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map {
            ArrayList<EditorMusicTagVo>(it.map { entity ->
                EditorMusicTagVo(
                        entity.tagId,
                        entity.tagName,
                        entity.categoryID,
                        entity.musicCover,
                        entity.musicType
                )
            })
        }
    }

    fun getMusicListByTag(tagId: Int, page: Int = 1, pageSize: Int = 20): Observable<ArrayList<EditorMusicItemVo>> {
        // A tagId of -1 returns the locally downloaded music instead of querying the server, and
        // page and pageSize are ignored.
        if (tagId == -1) {
            return getAllDownloadMusicFromDb()
        } else {
            return mBsServer.getMusicsbyTag(EditorMusicListDto.Request(tagId, page, pageSize))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { editorMusicListResponse ->
                        val musicList = editorMusicListResponse.musicList.map { musicVo ->
                            musicVo.convert(EditorMusicItemVo())
                        }
                        // The at list is optional, and when it is null only the regular list is
                        // returned.
                        val atList = editorMusicListResponse.atMusicList?.map { it ->
                            it.convert(EditorMusicItemVo())
                        }
                        val mergedList = ArrayList<EditorMusicItemVo>()
                        // sortType 0 puts the regular list first. For example, regular [A, B] and
                        // at [X] give [A, B, X], while any other sortType gives [X, A, B].
                        if (editorMusicListResponse.sortType == 0) {
                            mergedList.addAll(musicList)
                            atList?.let {
                                mergedList.addAll(it)
                            }
                        } else {
                            atList?.let {
                                mergedList.addAll(it)
                            }
                            mergedList.addAll(musicList)
                        }
                        // Only the first page replaces this tag's cached rows by deleting and then
                        // inserting them, so later pages are returned but never cached.
                        if (page == 1) {
                            mAllOnlineMusicDao.removeByTagId(tagId)
                            mAllOnlineMusicDao.insertMusic(*mergedList.map { it.convert(AllOnlineMusicEntity()) }.toTypedArray())
                        }
                        mergedList
                    }
        }

    }

    fun getMusicFromDb(tagId: Int): Observable<ArrayList<EditorMusicItemVo>> {
        // Converts each row for this tag to a view object, and no rows give an empty list.
        return mAllOnlineMusicDao.queryMusicsByType(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    ArrayList(it.map {
                        it.convert(EditorMusicItemVo())
                    })
                }
    }

    fun getAllDownloadMusicFromDb(): Observable<ArrayList<EditorMusicItemVo>> {
        return mDownLoadOnlineMusicDao.queryAllMusics().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map {
            ArrayList(it.map {
                it.convert(EditorMusicItemVo())
            })
        }
    }

    fun getSingleMusicFromDb(url: String): Observable<EditorMusicItemVo> {
        // Looks up one downloaded record by its url and converts it to a view object.
        return mDownLoadOnlineMusicDao.querySingleMusic(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map {
            it.convert(EditorMusicItemVo())
        }
    }

    /**
     * Unlike the other methods, this insert runs synchronously on the calling thread and does not
     * return an observable.
     */
    fun updateDownloadSuccess(music: EditorMusicItemVo) {
        mDownLoadOnlineMusicDao.insertMusic(music.convert(DownloadOnlineMusicEntity()))
    }
}
