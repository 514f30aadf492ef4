/*
 * Backs a video comment screen: rows from the comment repository's database stream are posted into
 * a LiveData the fragment observes, while server calls page through comments, delete them, report
 * likes and submit new ones, each delivering its result on the main thread. Refresh, load-more,
 * remove and submit share the next-page key and a running comment total. Outcomes go back through
 * callbacks, not the LiveData. clearTempData resets the shared state between videos.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.VideoCommentRepo
import com.mivarex.discovery.view.fragment.VideoCommentFragment

import io.reactivex.android.schedulers.AndroidSchedulers

class VideoCommentVM(val app: Application) : BaseAbsVM(app) {

    private val mCommentRepo: VideoCommentRepo by lazy { VideoCommentRepo() }

    private val mGlobalRepo: GlobalTaskRepo by lazy { GlobalTaskRepo.getInstance() }

    private val mDataLd = MutableLiveData<List<VideoCommentVo>>()

    /**
     * A null key asks for the first page. Each successful page load replaces it with the first
     * element of the returned triple.
     */
    private var mNextKey: String? = null

    /**
     * Each page load overwrites this with the server total, the third element. A successful remove
     * or submit then moves it by one until the next load.
     */
    private var mCommentCount: Long = 0

    fun getTotalCommentCount() = mCommentCount

    fun bindLd(host: VideoCommentFragment) {
        // Dropping the fragment's observers first stops a repeat bindLd with the same host from
        // registering it twice.
        mDataLd.removeObservers(host)
        // postValue is used because the database emission may not arrive on the main thread.
        mCommentRepo.getCommentFromDb().safeSubscribe { cb ->
            mDataLd.postValue(cb.value)
        }
        mDataLd.observe(host, host)
    }

    fun clearTempData() {
        mNextKey = null
        mCommentCount = 0
    }

    fun refreshComment(
        videoId: Long,
        callbackAction: (Int, RespThrowable?) -> Unit
    ) {
        // First page: no next key, page size 20
        val requestOb =
            mCommentRepo.requestCommentFromServer(videoId, null, 20).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(requestOb) { cb ->
            cb.value?.let {
                mNextKey = it.first
                mCommentCount = it.third
            }
            // The callback gets the page's item count, or 0 when the request failed and no value
            // came back.
            val ret = cb.value?.second ?: 0
            callbackAction(ret, cb.throwable)
        }
    }

    fun loadMoreComment(
        videoId: Long,
        callbackAction: (Int, RespThrowable?) -> Unit
    ) {
        // When no key is stored yet, this fetches the first page, just as refresh does.
        val reqOb =
            mCommentRepo.requestCommentFromServer(videoId, mNextKey, 20).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(reqOb) { cb ->
            cb.value?.let {
                mNextKey = it.first
                mCommentCount = it.third
            }
            val ret = cb.value?.second ?: 0
            callbackAction(ret, cb.throwable)
        }
    }

    fun removeComment(
        videoId: Long,
        commentId: Long,
        callbackAction: (RespThrowable?) -> Unit
    ) {
        val removeOb =
            mCommentRepo.removeComment(videoId, commentId).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(removeOb) { cb ->
            cb.value?.let {
                mCommentCount--
            }
            callbackAction(cb.throwable)
        }
    }

    fun reportLikeState(
        commentId: Long,
        doLike: Boolean,
        callbackAction: (RespThrowable?) -> Unit
    ) {
        val reportOb = mGlobalRepo.reportCommentLikeState(ActionVo(commentId, doLike))
            .observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(reportOb, true) { cb ->
            callbackAction(cb.throwable)
        }
    }

    fun submitComment(
        videoId: Long,
        content: String,
        videoAxis: Long,
        callbackAction: (Long, RespThrowable?) -> Unit
    ) {
        val submitOb =
            mCommentRepo.submitComment(videoId, content, videoAxis).observeOn(AndroidSchedulers.mainThread())
        safeSubscribe(submitOb) { cb ->
            cb.value?.let {
                mCommentCount++
            }
            // -1 tells the caller that no comment id came back.
            val ret = cb.value ?: -1L
            callbackAction(ret, cb.throwable)
        }
    }

    override fun onCleared() {
        // Repository cleanup runs before the base class clears its own state.
        mCommentRepo.clear()
        mNextKey = null
        super.onCleared()
    }
}
