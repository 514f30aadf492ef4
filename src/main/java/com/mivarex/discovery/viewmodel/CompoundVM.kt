/*
 * Holds one compound id and uses it for the video detail, favourite, like, comment paging and
 * comment submit requests. Callers must call setCompoundId first, or those requests go out with id
 * 0. Each request goes through safeSubscribe, and all but the comment-like report are observed on
 * the main thread before they reach the caller's callback. Comment paging shares a cursor,
 * mNextKey, across getComment calls. mCommentCount is updated from the server on each page and
 * adjusted locally on submit and delete.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.repo.CompoundPageRepo
import com.mivarex.discovery.repo.GlobalTaskRepo
import io.reactivex.android.schedulers.AndroidSchedulers

class CompoundVM(val app: Application) : BaseAbsVM(app) {
    private val mCompoundRepo: CompoundPageRepo by lazy { CompoundPageRepo() }
    private val mGlobalRepo: GlobalTaskRepo by lazy { GlobalTaskRepo.getInstance() }
    /**
     * Stays 0 until setCompoundId runs; reportCommentLike and deleteComment use their own ids
     * instead.
     */
    private var mCompoundId: Long = 0

    private val commentPageSize = 20

    /**
     * Starts null, so the first getComment asks for the first page; each returned page replaces it
     * with the key the server sent.
     */
    private var mNextKey: String? = null

    /**
     * Taken from each comment page, then changed locally by one per submit or delete: a page
     * reporting 12 followed by one submit gives 13.
     */
    var mCommentCount = 0L

    fun setCompoundId(compoundId: Long) {
        this.mCompoundId = compoundId
    }

    /**
     * 获取视频详情
     */
    fun requestVideo(block: (vo: VideoDetailVo?) -> Unit) {
        safeSubscribe(
            mCompoundRepo.requestVideoDetail(mCompoundId)
                .observeOn(AndroidSchedulers.mainThread()), true
        ) {
            block(it.value)
        }
    }

    /**
     * 收藏或取消收藏
     */
    fun doFavor(favor: Boolean, callback: ((Boolean) -> Unit)? = null) {
        safeSubscribe(
            mGlobalRepo.reportFavState(ActionVo(mCompoundId, favor))
                .observeOn(AndroidSchedulers.mainThread()), true
        ) {
            // Passes the second element of the returned pair, or false when no value came back.
            callback?.let { block ->
                block(it.value?.second ?: false)
            }
        }
    }

    /**
     * 上报点赞状态
     */
    fun reportLike(isLike: Boolean, callback: ((Boolean) -> Unit)? = null) {
        safeSubscribe(
            mGlobalRepo.reportVideoLikeState(ActionVo(mCompoundId, isLike)).observeOn(
                AndroidSchedulers.mainThread()
            ), true
        ) {
            // The callback gets true when the request ended with an error and false otherwise.
            callback?.invoke(it.throwable != null)
        }
    }

    /**
     * 获取评论
     */
    fun getComment(callbackAction: (List<VideoCommentVo>, RespThrowable?) -> Unit) {
        safeSubscribe(
            mCompoundRepo.requestCommentFromServer(mCompoundId, mNextKey, commentPageSize)
                .observeOn(AndroidSchedulers.mainThread()), true
        ) {
            // On failure neither the cursor nor the count changes, so a retry asks for the same
            // page again.
            it.value?.let { value ->
                mNextKey = value.first
                mCommentCount = value.third
            }

            // The callback always runs, with an empty list and the error when no page arrived.
            callbackAction(it.value?.second ?: emptyList(), it.throwable)
        }
    }

    /**
     * 评论上报点赞
     */
    fun reportCommentLike(commentId: Long, isLike: Boolean) {
        // Sends the like and returns nothing: there is no callback and no switch to the main
        // thread.
        safeSubscribe(
            mGlobalRepo.reportCommentLikeState(
                ActionVo(
                    commentId,
                    isLike
                )
            )
        )
    }


    /**
     * 发表评论
     */

    fun submitComment(
        content: String,
        videoAxis: Long,
        callbackAction: (item: VideoCommentVo?, error: RespThrowable?) -> Unit
    ) {
        safeSubscribe(
            mCompoundRepo.submitComment(
                mCompoundId,
                content,
                videoAxis
            ).observeOn(AndroidSchedulers.mainThread()), true
        ) {
            // The count goes up only when the server returned the new comment.
            if (it.value != null) {
                mCommentCount++
            }

            callbackAction(it.value, it.throwable)
        }
    }

    /**
     * 删除自己评论
     */
    fun deleteComment(commentId: Long, callbackAction: (error: RespThrowable?) -> Unit) {
        safeSubscribe(
            mCompoundRepo.removeComment(commentId)
                .observeOn(AndroidSchedulers.mainThread())
            , true
        ) {
            // The count goes down only for a delete that reported no error.
            if (it.throwable == null) {
                mCommentCount--
            }
            callbackAction(it.throwable)
        }
    }


}
