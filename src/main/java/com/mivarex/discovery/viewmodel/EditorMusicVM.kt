/*
 * Loads music tags and per-tag music lists from the repository, over the network when connected or
 * from the database otherwise, and delivers them to lifecycle-bound observers through LiveData.
 * Screens first register callbacks with the bind methods; the loader methods then post results
 * into those LiveData holders, and a post for a tab with no bound holder is dropped. Every list,
 * whether from the database or the network, is passed through compareMusicStateIsDownload, which
 * marks items whose downloaded file still exists on disk. Previews and download-state updates
 * follow the same post-to-LiveData or repository-call pattern.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.EditorMusicDetailVo
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.EditorMusicTagVo
import com.mivarex.discovery.repo.EditorChoiceMusicRepo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class EditorMusicVM(val app: Application) : BaseAbsVM(app) {

    private val mEditorChoiceMusicRepo by lazy {
        EditorChoiceMusicRepo.getInstance()
    }

    private val mMusicTagLd = MutableLiveData<ArrayList<EditorMusicTagVo>>()
    private val mMusicDetailLd = MutableLiveData<Triple<Int, EditorMusicItemVo, EditorMusicDetailVo>>()
    private val mMusicPreviewLd = MutableLiveData<EditorMusicItemVo>()
    /**
     * One holder per tab name, filled only by bindMusicListLd; loaders look up the holder with the
     * same tag string they are given.
     */
    private val mMusicListLd = HashMap<String, MutableLiveData<ArrayList<EditorMusicItemVo>>>()

    companion object {
        const val ACTION_DOWNLOADED_MUSIC = 10
        const val ACTION_PREVIEW_MUSIC = 11
        const val DOWNLOADED_ID = -1
        private const val DOWNLOADED_TAG = "downloaded"
    }
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Removing this host's earlier observers before observing keeps repeated binds from delivering
     * each tag list twice.
     */
    fun <T> bindMusicTagLd(host: T, observer: (ArrayList<EditorMusicTagVo>) -> Unit) where T : LifecycleOwner {
        mMusicTagLd.removeObservers(host)
        mMusicTagLd.observe(host, Observer { list ->
            val tags = ArrayList<EditorMusicTagVo>()
            if (!list.isNullOrEmpty()) {
                tags.addAll(list)
            }
            // The downloaded tag is always appended last, even when the list is null or empty.
            tags.add(EditorMusicTagVo(DOWNLOADED_ID, StringUtils.getString(R.string.editor_music_downloaded)))
            observer(tags)
        })
    }

    /**
     * Each call builds a fresh holder and replaces the tab's map entry, so only the most recent
     * binding for a tab receives posted lists.
     */
    fun <T> bindMusicListLd(host: T, tab: String, observer: (ArrayList<EditorMusicItemVo>) -> Unit) where T : LifecycleOwner {
        val data: MutableLiveData<ArrayList<EditorMusicItemVo>>
                = MutableLiveData()
        data.removeObservers(host)
        data.observe(host, Observer {
            if (null != it) {
                observer(it)
            }
        })
        mMusicListLd[tab] = data
    }

    fun <T> bindPreviewMusicLd(host: T, observer: (EditorMusicItemVo) -> Unit) where  T : LifecycleOwner {
        mMusicPreviewLd.removeObservers(host)
        mMusicPreviewLd.observe(host, Observer {
            if (null != it) {
                observer(it)
            }
        })
    }

    fun <T> bindMusicDetailLd(host: T, observer: (Triple<Int, EditorMusicItemVo, EditorMusicDetailVo>) -> Unit) where  T : LifecycleOwner {
        mMusicDetailLd.removeObservers(host)
        mMusicDetailLd.observe(host, Observer {
            if (null != it) {
                observer(it)
            }
        })
    }


    // music tag
    fun getMusicTags() {
        // Online results are posted only when non-empty, but the offline database result is posted
        // as-is. An empty or null value therefore still triggers the tag observer, which then
        // shows just the downloaded tag.
        if (NetworkUtils.isConnected()) {
            mEditorChoiceMusicRepo.getMusicTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe {
                    if (!it.value.isNullOrEmpty()) {
                        mMusicTagLd.postValue(it.value)
                    }
                }
        } else {
            mEditorChoiceMusicRepo.getMusicTagsFromDb()
                .safeSubscribe {
                    mMusicTagLd.postValue(it.value)
                }
        }
    }

    fun getMusicListByTag(tag: String, tagId: Int, page: Int, pageSize: Int) {
        if (page == 1) { //首页先获取db音乐列表
            mEditorChoiceMusicRepo.getMusicFromDb(tagId)
                .concatMap {
                    compareMusicStateIsDownload(it)
                }
                .safeSubscribe {
                    if (!it.value.isNullOrEmpty()) {
                        mMusicListLd[tag]?.postValue(it.value)
                    }
                }
        }
        // The network list is posted even when empty, so on page 1 it replaces the database list
        // posted just before.
        mEditorChoiceMusicRepo.getMusicListByTag(tagId, page, pageSize)
            .concatMap {
                compareMusicStateIsDownload(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                mMusicListLd[tag]?.postValue(it.value)
            }
    }

    /**
     * Mutates and returns the same list it receives. A downloaded record with a null or empty
     * itemId is matched by id, and any other record is matched by itemId. The scan is a nested
     * loop over all downloaded records and all items, so with 5 downloads and 20 items it makes
     * 100 comparisons.
     */
    private fun compareMusicStateIsDownload(musics: ArrayList<EditorMusicItemVo>)
            : Observable<ArrayList<EditorMusicItemVo>> =
        mEditorChoiceMusicRepo.getAllDownloadMusicFromDb()
            .map { downloadMusic ->
                for (vo in downloadMusic) {
                    for (music in musics) {
                        if (vo.itemId.isNullOrEmpty()) {
                            if (vo.id == music.id) {
                                if (FileUtils.isFileExists(File(vo.localUrl
                                        ?: ""))
                                ) {
                                    // Fields are only ever set here, never cleared, so an item
                                    // already marked as local stays marked even if its file is
                                    // gone.
                                    music.localUrl = vo.localUrl
                                    music.localExists = true
                                }
                            }
                            continue
                        }
                        if (vo.itemId == music.itemId) {
                            if (FileUtils.isFileExists(File(vo.localUrl ?: ""))) {
                                music.localUrl = vo.localUrl
                                music.localExists = true
                            }
                        }
                    }
                }
                return@map musics
            }

    /**
     * Results are posted to the holder keyed by the same localized string that bindMusicTagLd uses
     * as the downloaded tag's name, so the downloaded tab must be bound under that name.
     */
    fun getDownloadedMusicList() {
        mEditorChoiceMusicRepo.getMusicListByTag(DOWNLOADED_ID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                // An empty result returns without posting, so the downloaded tab keeps whatever
                // list it showed before.
                if (it.value.isNullOrEmpty()) {
                    return@safeSubscribe
                }
                val list = ArrayList<EditorMusicItemVo>()
                for (vo in it.value) {
                    // Records with no local path, or whose file no longer exists, are left out of
                    // the posted list.
                    if (vo.localUrl == null) {
                        continue
                    }
                    if (FileUtils.isFileExists(File(vo.localUrl ?: ""))) {
                        vo.localExists = true
                        list.add(vo)
                    }
                }
                mMusicListLd[StringUtils.getString(R.string.editor_music_downloaded)]
                    ?.postValue(list)
            }
    }

    /**
     * The existence check runs after observeOn, so the file lookup happens on the main thread.
     */
    fun isMusicLocalExists(url: String): Observable<Boolean> =
        mEditorChoiceMusicRepo.getSingleMusicFromDb(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                FileUtils.isFileExists(File(it.localUrl ?: ""))
            }

    fun updateDownloadSuccess(music: EditorMusicItemVo) {
        // The type is set to -1, the same value as DOWNLOADED_ID, before the record is handed to
        // the repository.
        music.type = -1
        mEditorChoiceMusicRepo.updateDownloadSuccess(music)
    }

    fun previewMusic(music: EditorMusicItemVo?) {
        // A null value may be posted, but the preview observer skips nulls.
        mMusicPreviewLd.postValue(music)
    }

}
