/*
 * Backs a video detail screen: it holds the current video detail and a paged comment list in
 * LiveData, and sends like, favor, view and consumption reports through two repositories. Each
 * server call goes through safeSubscribe and is observed on the main thread. Its result updates
 * the LiveData or the shared fields mNextKey and mCommentCount, and is then handed to the caller's
 * callback. Comment paging depends on call order: refreshComment clears the key so the first page
 * replaces the list, and loadMoreComment then appends pages using the key the last response
 * returned.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.repo.ContentVideoRepo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.view.fragment.ContentCommentFragment
import com.mivarex.discovery.view.fragment.ContentIntroFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class ContentVideoVM(val app: Application) : BaseAbsVM(app) {

    private val mCommentRepo by lazy { ContentVideoRepo() }
    private val mGlobalRepo by lazy { GlobalTaskRepo.getInstance() }
    private val mDataLd = MutableLiveData<ArrayList<VideoCommentVo>>()
    /**
     * Paging cursor from the last comment response; null or empty makes the next freshDataLd
     * replace the list instead of appending.
     */
    private var mNextKey: String? = null
    private var mLoginAction: (() -> Unit)? = null
    private var mChangeVideoAction: ((Long, String?) -> Unit)? = null
    private var mVideoDetailLd = MutableLiveData<VideoDetailVo>()
    /**
     * Total taken from the server on each page load, then adjusted locally by one on each
     * successful submit or delete.
     */
    private var mCommentCount = 0L
    /**
     * Listeners accumulate without deduplication until onCleared, and each one is run by
     * executeVideoDetailBack.
     */
    private val videoDetailActionList = mutableListOf<(VideoDetailVo?) -> Unit>()

    // 视图页签相关
    val tabTitles by lazy {
        arrayOf(
            app.getString(R.string.app_video_detail_author_intro),
            app.getString(R.string.app_video_detail_comment_tip)
        )
    }
    /**
     * Lazily built once, so the same two fragment instances are returned for the life of this view
     * model; only the intro tab gets an argument.
     */
    val tabFragmentList by lazy {
        arrayListOf<Fragment>(
            ContentIntroFragment().apply { arguments = bundleOf("trans_flag_1" to "detail_recommend") },
            ContentCommentFragment()
        )
    }
    fun getTabFragment(index: Int): BaseFragment {
        // Any out-of-range index falls back to the first tab, e.g. -1 or 5 both return the intro
        // fragment.
        return tabFragmentList[if (index < 0 || index > tabFragmentList.lastIndex) 0 else index] as BaseFragment
    }

    // 绑定评论
    fun bindCommentData(host: ContentCommentFragment) {
        // The fragment serves as both the lifecycle owner and the observer, so it receives the
        // whole list on each post.
        mDataLd.observe(host, host)
    }

    // 绑定视频详情
    fun bindVideoDetail(host: BaseFragment, observer: (data: VideoDetailVo) -> Unit) {
        // Wraps the lambda in an Observer; it only fires for non-null posts because failed detail
        // loads never post.
        mVideoDetailLd.observe(host, Observer { observer(it) })
    }

    // 获取视频id
    val videoId get() = mVideoDetailLd.value?.id

    val videoDetailVo get() = mVideoDetailLd.value

    // 视频评论总数量
    fun getTotalCommentCount() = mCommentCount

    fun reportViewCount(videoId: Long){
        ioCoroutine {
            safeSubscribe(mGlobalRepo.reportViewCount(videoId))
        }
    }

    // 清除临时数据
    fun clearTempData() {
        // Resets only paging and count; the comment list itself is left as is.
        mNextKey = null
        mCommentCount = 0
    }

    // 刷新评论
    private fun freshDataLd(dataList: List<VideoCommentVo>) {
        val oldList = mDataLd.value ?: arrayListOf()
        // refreshComment and loadMoreComment call this before storing the new key, so the check
        // sees the key used for the request just made. A refresh (null) replaces the list, while a
        // load more with a key appends to it.
        if (mNextKey.isNullOrEmpty()) {
            oldList.clear()
        }
        oldList.addAll(dataList)
        // The same list instance is mutated and re-posted, so observers holding it see changes in
        // place.
        mDataLd.postValue(oldList)
    }

    // 删除评论
    private fun deleteComment(commentId: Long) {
        val oldList = mDataLd.value ?: arrayListOf()
        var inx = -1
        // Keeps the index of the last match, so only one entry is removed even if ids repeat.
        oldList.forEachIndexed { j, videoCommentVo -> if (videoCommentVo.commentId == commentId) inx = j }
        if (inx >= 0) oldList.removeAt(inx)
        // An emptied list also resets the key and sets the count to zero, which overrides the
        // decrement done by removeComment.
        if (oldList.size == 0) {
            clearTempData()
        }
        mDataLd.postValue(oldList)
    }

    // 增加评论
    private fun addComment(videoCommentVo: VideoCommentVo) {
        val oldList = mDataLd.value ?: arrayListOf()
        // New comments go to the top of the list.
        oldList.add(0, videoCommentVo)
        mDataLd.postValue(oldList)
    }

    // 刷新评论
    fun refreshComment(videoId: Long, callbackAction: (Int, RespThrowable?) -> Unit) {
        // Cleared before the request so that freshDataLd replaces the list on success.
        mNextKey = null
        safeSubscribe(
            mCommentRepo.requestCommentFromServer(videoId, null, 20)
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            it.value?.apply {
                freshDataLd(second)
                mNextKey = first
                mCommentCount = third
            }
            // Reports the size of the page just received, or 0 when no value came back.
            callbackAction(it.value?.second?.size ?: 0, it.throwable)
        }
    }

    // 加载更多评论
    fun loadMoreComment(videoId: Long, callbackAction: (Int, RespThrowable?) -> Unit) {
        safeSubscribe(
            mCommentRepo.requestCommentFromServer(videoId, mNextKey, 20)
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            it.value?.apply {
                freshDataLd(second)
                mNextKey = first
                mCommentCount = third
            }
            callbackAction(it.value?.second?.size ?: 0, it.throwable)
        }
    }

    // 删除评论
    fun removeComment(videoId: Long, commentId: Long, callbackAction: (RespThrowable?) -> Unit) {
        safeSubscribe(
            mCommentRepo.removeComment(videoId, commentId)
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            if (it.value != null) {
                // Count and list change only when the server returns a value; the error is still
                // passed on.
                mCommentCount--
                deleteComment(commentId)
            }
            callbackAction(it.throwable)
        }
    }

    // 操作评论点赞
    fun reportLikeState(commentId: Long, doLike: Boolean, callbackAction: (RespThrowable?) -> Unit) {
        safeSubscribe(
            mGlobalRepo.reportCommentLikeState(ActionVo(commentId, doLike))
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            callbackAction(it.throwable)
        }
    }

    // 操作视频点赞
    fun reportVideoLikeState(doLike: Boolean, callbackAction: (RespThrowable?) -> Unit) {
        // With no detail loaded, nothing is sent and the callback is never invoked.
        videoDetailVo?.let {
            safeSubscribe(
                mGlobalRepo.reportVideoLikeState(ActionVo(it.id, doLike, it.originData))
                    .observeOn(AndroidSchedulers.mainThread())
            ) {
                callbackAction(it.throwable)
            }
        }
    }

    // 操作视频收藏
    fun reportVideoFavorState(videoId: Long, isCollect: Boolean, block: (Boolean) -> Unit) {
        // Collecting sends 1 and uncollecting sends 0; the block gets false when the call returns
        // no value.
        safeSubscribe(
            mCommentRepo.reportVideoFavorState(videoId, if (isCollect) 1 else 0)
                .observeOn(AndroidSchedulers.mainThread()), true
        ) {
            // The current detail object is changed in place and re-posted so observers see the new
            // state; with no detail loaded, nothing is posted.
            it.value?.let { collect ->
                mVideoDetailLd.value?.let { detail -> mVideoDetailLd.postValue(detail.apply { isCollected = collect }) }
            }
            block(it.value ?: false)
        }
    }

    // 提交评论
    fun submitComment(videoId: Long, content: String, videoAxis: Long, callbackAction: (RespThrowable?) -> Unit) {
        safeSubscribe(
            mCommentRepo.submitComment(videoId, content, videoAxis)
                .observeOn(AndroidSchedulers.mainThread()), true
        ) {
            it.value?.apply {
                // The comment the server returns is counted and inserted at the top; on failure
                // only the error is reported.
                mCommentCount++
                addComment(this)
            }
            callbackAction(it.throwable)
        }
    }

    // 刷新视频详情
    fun refreshVideoDetail(videoId: Long, originData: String? = null, callbackAction: (data: VideoDetailVo?, RespThrowable?) -> Unit) {
        safeSubscribe(
            mCommentRepo.requestVideoDetail(videoId, originData)
                .observeOn(AndroidSchedulers.mainThread()), true
        ) {
            // On failure nothing is posted and the callback gets a null detail with the error.
            it.value?.apply { mVideoDetailLd.postValue(this) }
            callbackAction(it.value, it.throwable)
        }
    }

    // 添加视频详情返回监听
    fun addVideoDetailListener(videoDetailAction: (VideoDetailVo?) -> Unit) {
        videoDetailActionList.add(videoDetailAction)
    }

    // 执行视频详情返回监听
    fun executeVideoDetailBack(videoDetailVo: VideoDetailVo?) {
        // Runs listeners in the order they were added.
        videoDetailActionList.forEach { it.invoke(videoDetailVo) }
    }

    // 设置视频操作 评论栏 回调
    fun setLoginAction(loginAction: (() -> Unit)?) {
        mLoginAction = loginAction
    }

    // 设置视频切换操作回调
    fun setChangeVideoAction(changeVideoAction: ((Long, String?) -> Unit)?) {
        mChangeVideoAction = changeVideoAction
    }

    // 执行 评论栏 操作
    fun exeLoginAction() {
        mLoginAction?.invoke()
    }

    // 执行视频切换操作
    fun exeChangeVideoAction(videoId: Long, originData: String? = null) {
        mChangeVideoAction?.invoke(videoId, originData)
    }

    // 获取解析出的真实视频播放url
    fun getRealUrl(vo: VideoDetailVo, block: (ForeignVo.VideoVo?) -> Unit) {
        // If subId or originData is null, the method returns before any request is made and block
        // is never called.
        safeSubscribe(
            mGlobalRepo.getRealVideoUrl("video_detail_${vo.iFlowType}", vo.subId ?: return, vo.originData ?: return)
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            block(it.value)
        }
    }

    // 请求视频
    fun requestVideo(cbBlock: (List<ForeignVo>, RespThrowable?) -> Unit) {
        safeSubscribe(
            mCommentRepo.requestVideos().observeOn(AndroidSchedulers.mainThread()), true
        ) {
            // Failures yield an empty list alongside the error.
            cbBlock(it.value ?: listOf(), it.throwable)
        }
    }

    // 上报 原内容消费时长
    fun reportUcVideoConsumeDot(startTime: Long, consumeDuration: Long, isList: Boolean, extraParam: String?) {
        // A null extraParam skips the report entirely; the duration is narrowed to Int before
        // sending.
        mGlobalRepo.reportUcVideoConsume(startTime, consumeDuration.toInt(), isList, extraParam ?: return)
    }

    /**
     * Drops the stored callbacks and listeners and resets the cursor before the base class clears.
     */
    override fun onCleared() {
        mLoginAction = null
        mChangeVideoAction = null
        videoDetailActionList.clear()
        mCommentRepo.clear()
        mNextKey = null
        super.onCleared()
    }
}
